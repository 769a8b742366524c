/*
 * Centered popup that cannot be closed by touching outside or pressing back; its button is the
 * only way to close it. Creating it also removes the "question_lesson" entry from the "sp_save"
 * preferences.
 */
package com.fenlarix.english.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.english.R;

import com.blankj.utilcode.util.SPUtils;

public class QuestionCompleteDialog extends CenterPopupView {

    public QuestionCompleteDialog(@NonNull Context context) {
        super(context);
    }

    public static void show(Context context) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new QuestionCompleteDialog(context))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The entry is removed as soon as the view is created, before the user presses the button.
        SPUtils.getInstance("sp_save").remove("question_lesson");

        findViewById(R.id.btn).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_question_complete;
    }
}
