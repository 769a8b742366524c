/*
 * Replaces MPAndroidChart's x-axis label drawing so the label at highlightIndex is painted
 * "#E67051" and every other label "#606972". drawLabels fills the x slots of an interleaved x/y
 * array from the axis entries and converts them to pixels in one call. It then draws each label
 * inside the chart's x bounds, nudging the first and last labels to avoid edge clipping.
 * setHighlightIndex only stores the index; the chart must redraw to show the change.
 */
package app.report.chart;

import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HighlightXAxisRenderer extends XAxisRenderer {


    public int highlightIndex = 0;

    public HighlightXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void drawLabels(Canvas canvas, float fixedPosition, MPPointF anchor) {

        float _labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // pre allocate to save performance (dont allocate in loop)
        int max = mXAxis.mEntryCount * 2;

        // Two slots per entry: even indices hold x and odd ones stay 0 for y. Example: 5 entries
        // give 10 slots.
        float[] position = new float[max];

        for (int i = 0; i < max; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                position[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                position[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(position);

        for (int i = 0; i < max; i += 2) {

            float x = position[i];
            // Compares against the entry index doubled, so highlightIndex 2 colors i == 4; an
            // index outside 0..mEntryCount-1 highlights nothing. The shared paint keeps whichever
            // color was set last.
            if (i == highlightIndex * 2) {
                mAxisLabelPaint.setColor(Color.parseColor("#E67051"));
            } else {
                mAxisLabelPaint.setColor(Color.parseColor("#606972"));
            }

            if (mViewPortHandler.isInBoundsX(x)) {
                com.github.mikephil.charting.formatter.ValueFormatter formatter = mXAxis.getValueFormatter();
                // The label text comes from mEntries even when centering took the position from
                // mCenteredEntries.
                String label = formatter.getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        //最后一个X轴坐标点文字较宽且超出右边界时，向左偏移半个字体宽度
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // Shifts left by half the width only if the label is wider than twice the
                        // value from mViewPortHandler.offsetRight() and also runs past mViewPortHandler.getChartWidth().
                        if (width > mViewPortHandler.offsetRight() * 2 && x + width > mViewPortHandler.getChartWidth()) {
                            // Example: a width of 120 with offsetRight 40 exceeds 80, so if x +
                            // 120 passes the chart width the label moves 60 px left.
                            x -= width / 2;
                        }
                    } else if (i == 0) {
                        //如果第一个X轴坐标点显示，应该往右偏移半个字体宽度
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(canvas, label, x, fixedPosition, anchor, _labelRotationAngleDegrees);
            }
        }
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

}
