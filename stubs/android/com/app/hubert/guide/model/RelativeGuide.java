/* Stand-in for NewbieGuide's RelativeGuide: a layout placed beside a highlighted view; onLayoutInflated lets the step dress it. */
package com.app.hubert.guide.model;

import android.view.View;

public class RelativeGuide {
    public int layout;
    public int gravity;
    public int padding;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this(layout, gravity);
        this.padding = padding;
    }

    protected void onLayoutInflated(View view) {
    }
}
