/*
 * The bar inflates its layout into itself and installs a default back action at construction.
 * setup, init and initToolbar all reinstall that default, replacing any listener passed to
 * setNavBackClickListener, so a custom listener must be set after them.
 */
package com.fenlarix.english.common.ui.cell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.english.common.R;

/**
 * A screen's top bar: a back button (closes the screen unless another action is set) and a title.
 */
public class ToolbarCell extends FrameLayout {
    public ImageView backView;
    public TextView titleView;

    public ToolbarCell(Context context) {
        this(context, null);
    }

    public ToolbarCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.en_co_cell_toolbar, this, true);
        backView = findViewById(R.id.iv_nav_back);
        titleView = findViewById(R.id.tv_nav_title);
        backView.setImageResource(R.drawable.en_co_nav_back);
        setup();
    }

    /** The back button closes the screen that holds the bar. */
    public void setup() {
        setNavBackClickListener(v -> {
            Context context = getContext();
            // A view's context may be a wrapper around the activity, so wrappers are peeled off
            // until an Activity or a plain context is reached.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // With no Activity in the chain, the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    public void init() {
        setup();
    }

    public void initToolbar() {
        setup();
    }

    /**
     * A view keeps one click listener, so this replaces the default back action.
     */
    public void setNavBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setNavTitle(String title) {
        titleView.setText(title);
    }

    public void hideBackButton() {
        backView.setVisibility(View.GONE);
    }

    public void showBackButton() {
        backView.setVisibility(View.VISIBLE);
    }

    public void applyDefaultStyle() {
        setBackgroundColor(Color.WHITE);
    }

    public void applyTransparentStyle() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
