/*
 * Centered popup that cannot be cancelled, showing submission text chosen by submitType through
 * QuestionUtils.getSubmitText. Its button dismisses the popup and then calls the OnSubmitListener.
 * The static show fixes the type at 3 and supplies a listener that navigates and then finishes the
 * calling activity.
 */
package com.fenlarix.english.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;

import d.app.core.question.common.util.QuestionUtils;

public class QuestionSubmitDialog extends CenterPopupView {

    public OnSubmitListener listener;
    /**
     * Only used to pick the text shown in tv1 when the view is created.
     */
    public int submitType;

    public QuestionSubmitDialog(@NonNull Context context, int submitType, OnSubmitListener listener) {
        super(context);
        this.listener = listener;
        this.submitType = submitType;
    }

    public static void show(Context context) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new QuestionSubmitDialog(context,3,()->{
                    // Navigation is started before the current activity is finished. If the
                    // context is not a BaseActivity, the cast fails, the exception is printed, and
                    // the activity stays open.
                    QuestionUtils.navigate(context);
                    try{
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((TextView) findViewById(R.id.tv1)).setText(QuestionUtils.getSubmitText(submitType));
        findViewById(R.id.btn).setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, so it is already closing when
            // navigation starts.
            dismiss();

            if (listener != null) {
                listener.onSubmit();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_submit_question;
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
