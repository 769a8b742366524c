/*
 * Centered popup that cannot be cancelled; it reuses the question-complete layout with the
 * en_question_unfinished text in tv1. Its button dismisses it and posts a MainSwitchEvent with
 * value 1 on the default EventBus.
 */
package com.fenlarix.english.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.english.R;
import com.fenlarix.english.config.event.MainSwitchEvent;

import org.greenrobot.eventbus.EventBus;

public class QuestionUnfinishedDialog extends CenterPopupView {

    public QuestionUnfinishedDialog(@NonNull Context context) {
        super(context);
    }

    public static void show(Context context) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new QuestionUnfinishedDialog(context))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn).setOnClickListener(v -> {
            dismiss();
            // The event is posted after dismiss, on the default bus, so any subscriber registered
            // there receives the value 1.
            EventBus.getDefault().post(new MainSwitchEvent(1));
        });

        TextView textView = findViewById(R.id.tv1);
        textView.setText(R.string.en_question_unfinished);
    }

    @Override
    public int getImplLayoutId() {
        // Shares its layout with QuestionCompleteDialog; only tv1's text differs, and it is set in
        // onCreate.
        return R.layout.dialog_question_complete;
    }
}
