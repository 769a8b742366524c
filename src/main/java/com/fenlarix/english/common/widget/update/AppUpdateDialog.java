/*
 * Shows a centered XPopup dialog offering an app update, with the content string as its body and
 * two buttons that report back through UpdateListener. The updateType decides how it behaves: the
 * force type hides the cancel button and the view with id view, the silent type stops show() from
 * displaying anything, and any other value shows both buttons.
 */
package com.fenlarix.english.common.widget.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.english.common.R;

public class AppUpdateDialog extends CenterPopupView {

    public Context context;
    public UpdateListener listener;
    public int updateType;
    public String content;
    /**
     * These are type codes compared with updateType, so callers must pass one of these numbers: 0,
     * 1 or 2.
     */
    public int silentType = 2;
    public int forceType = 1;
    public int normalType = 0;

    public AppUpdateDialog(Context context, int updateType, String content, UpdateListener listener) {
        super(context);
        this.context = context;
        this.updateType = updateType;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_co_dialog_app_update;
    }

    @Override
    public void onCreate() {
        initViews();
    }

    private void initViews() {
        TextView newversionContent = findViewById(R.id.newversion_content);
        // Turns two-character backslash-n sequences in the text into real line breaks; content
        // must not be null here.
        newversionContent.setText(content.replace("\\n", "\n"));
        findViewById(R.id.cancel).setVisibility(updateType == forceType ? View.GONE : View.VISIBLE);
        findViewById(R.id.view).setVisibility(updateType == forceType ? View.GONE : View.VISIBLE);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the popup before calling the listener, but only when a
                // listener is set; with a null listener a tap does nothing.
                if (listener != null) {
                    dismiss();
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.update).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onUpdate();
                }
            }
        });
    }

    @Override
    public BasePopupView show() {
        // Returns null instead of a popup for the silent type, so callers cannot rely on getting a
        // non-null result.
        if (updateType == silentType) {
            return null;
        } else {
            return super.show();
        }
    }

    public interface UpdateListener {
        void onCancel();

        void onUpdate();
    }
}
