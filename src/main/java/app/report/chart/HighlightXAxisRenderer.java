package app.report.chart;

import android.graphics.Canvas;
import android.graphics.Color;

import f.n.b.a.e.i_2;
import f.n.b.a.o.q_2;
import f.n.b.a.p.g_2;
import f.n.b.a.p.k_2;
import f.n.b.a.p.l_2;

/**
 * X-axis renderer that draws one label in an accent colour and the rest in grey. It also shifts
 * the first and last labels so they stay inside the chart.
 */
public class HighlightXAxisRenderer extends q_2 {


    /**
     * Label index to highlight, counted from 0. It starts at 0, so the first label is highlighted
     * until the setter is called.
     */
    public int highlightIndex = 0;

    public HighlightXAxisRenderer(l_2 viewPortHandler, i_2 xAxis, f.n.b.a.p.i_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void n(Canvas canvas, float fixedPosition, g_2 anchor) {

        float _labelRotationAngleDegrees = h.v0();
        boolean centeringEnabled = h.L();

        // pre allocate to save performance (dont allocate in loop)
        int max = h.n * 2;

        // Pairs of floats, with x in even slots and y left at 0. With 5 labels, max is 10 and x
        // values sit at 0, 2, 4, 6 and 8.
        float[] position = new float[max];

        for (int i = 0; i < max; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                position[i] = h.m[i / 2];
            } else {
                position[i] = h.l[i / 2];
            }
        }

        // The array is transformed in place here. Every x read in the next loop is the value after
        // this call.
        c.o(position);

        for (int i = 0; i < max; i += 2) {

            float x = position[i];
            // i steps by 2, so label k is at i == 2k. The highlight check compares against
            // highlightIndex * 2 for that reason.
            if (i == highlightIndex * 2) {
                e.setColor(Color.parseColor("#E67051"));
            } else {
                e.setColor(Color.parseColor("#606972"));
            }

            if (a_4.L(x)) {
                f.n.b.a.h.l_2 formatter = h.H();
                String label = formatter.c(h.l[i / 2], h);
                if (h.x0()) {
                    // Applies only to the last label, and only when there is more than one label.
                    // A single label is handled by the i == 0 branch instead.
                    if (i / 2 == h.n - 1 && h.n > 1) {
                        //最后一个X轴坐标点文字较宽且超出右边界时，向左偏移半个字体宽度
                        float width = k_2.d(e, label);
                        // Shifts left by half the width only if the label is wider than twice the
                        // value from a_4.Q() and also runs past a_4.o().
                        if (width > a_4.Q() * 2 && x + width > a_4.o()) {
                            x -= width / 2;
                        }
                    } else if (i == 0) {
                        //如果第一个X轴坐标点显示，应该往右偏移半个字体宽度
                        float width = k_2.d(e, label);
                        // The first label is always shifted right by half its own width. There is
                        // no bounds check here.
                        x += width / 2;
                    }
                }

                m(canvas, label, x, fixedPosition, anchor, _labelRotationAngleDegrees);
            }
        }
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

}
