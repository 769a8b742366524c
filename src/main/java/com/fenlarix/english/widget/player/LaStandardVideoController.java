/*
 * Standard video controller whose lock button uses a selector drawable, with its selected state
 * following the lock state. Only the single-argument constructor swaps the icon; the attribute-set
 * constructors keep the inherited one.
 */
package com.fenlarix.english.widget.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StandardVideoController;
import com.fenlarix.english.R;

/**
 * videocontroller 组件
 */
public class LaStandardVideoController extends StandardVideoController {

    public LaStandardVideoController(@NonNull Context context) {
        super(context);

        setLockButtonIcon();
    }

    private void setLockButtonIcon() {
        mLockButton.setImageResource(R.drawable.shape_player_selector_lock_button);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Replaces the inherited handling without calling super; the only effect is that selected
        // equals isLocked.
        if (isLocked) {
            mLockButton.setSelected(true);
        } else {
            mLockButton.setSelected(false);
        }
    }

    public LaStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LaStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
