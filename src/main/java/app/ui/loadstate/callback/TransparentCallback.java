/*
 * Page for LoadSir that covers the target with a transparent-style toolbar and a back icon. It
 * offers no retry control of its own; back finishes the top activity and is caught on failure. All
 * setup happens in onViewCreate.
 */
package app.ui.loadstate.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.fenlarix.english.common.R;
import com.fenlarix.english.common.ui.cell.ToolbarCell;

import base.util.logging.AppManager;
import com.blankj.utilcode.util.ActivityUtils;
import ui.touch.effect.ButtonEffects;

public class TransparentCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.en_co_layout_load_transparent;
    }

    @Override
    public void onViewCreate(Context context, View convertView) {
        ToolbarCell toolbarCell = convertView.findViewById(R.id.toolbar);
        toolbarCell.applyTransparentStyle();
        ImageView ivBack = convertView.findViewById(R.id.iv_nav_back);
        // The back drawable is replaced in code, so the layout's own icon is not what shows.
        ivBack.setImageResource(R.drawable.icon_lesson_download_back);
        // Back finishes the activity ActivityUtils.getTopActivity returns; a failure is caught so the tap cannot crash.
        ButtonEffects.applyPressFeedback(ivBack, view -> {
            try {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    activity.finish();
                    AppManager.onActivityFinished(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
