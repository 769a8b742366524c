/*
 * Bottom-sheet popup that collects an email address and passes it to a listener supplied by the
 * caller. showDialog builds it through XPopup and opens the soft keyboard. onCreate then looks up
 * and styles the views, wires the listeners, disables submit and fills in the logged-in user's
 * email. A text watcher switches the submit button between its selected and unselected looks as
 * the field becomes blank or not. The submit click checks length and format before calling the
 * listener and dismissing.
 */
package com.fenlarix.english.pay.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.login.ui.bean.UserInfoBean;
import com.fenlarix.english.pay.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;
import core.app.base.ui.util.DrawableBuilder;
import app.usercache.UserManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SendEmailDialog extends BottomPopupView {

    private EditText emailInput;
    private ImageView clearButton;
    private TextView submitButton;
    private Context context;
    /**
     * Receives the trimmed, validated address; when it is null, a valid submit only dismisses.
     */
    private EmailSubmitListener listener;

    public interface EmailSubmitListener {
        void onEmailSubmit(String email);
    }

    public SendEmailDialog(@NonNull Context context, EmailSubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Must run before bindListeners and setSubmitEnabled, which use the fields assigned here.
     */
    private void findViews() {
        emailInput = findViewById(R.id.email);
        clearButton = findViewById(R.id.username_delete);
        RelativeLayout emailRelativeLayout = findViewById(R.id.email_rl);
        submitButton = findViewById(R.id.btn);
        emailRelativeLayout.setBackground(getEmailBackgroundShape());
        submitButton.setBackground(getBtnbackgroundShape());
    }

    private void bindListeners() {
        findViewById(R.id.delete).setOnClickListener(v -> dismiss());
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s, and whitespace-only input such as "   "
                // counts as blank and keeps submit disabled.
                if (StringUtils.isTrimEmpty(emailInput.getText().toString())) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton.setOnClickListener(v -> {
            String submitEmail = emailInput.getText().toString().trim();
            // The checks run on the trimmed text: "a@b" has 3 characters and stops at the length
            // toast before the regex is tried, and longer text must also pass RegexUtils.isEmail.
            if (submitEmail.length() < 5) {
                ToastUtils.showShort(StringUtils.getString(R.string.en_lo_click_email));
                return;
            }
            if (!RegexUtils.isEmail(submitEmail)) {
                ToastUtils.showShort(R.string.en_lo_edmail_format);
                return;
            }
            if (listener != null) {
                listener.onEmailSubmit(submitEmail);
            }
            // Reached only after a valid address was passed on; invalid input leaves the dialog
            // open.
            dismiss();
        });
    }

    /**
     * The selected state picks the selector background from getBtnbackgroundShape, and turning
     * clickable off stops submit clicks while the field is blank.
     */
    private void setSubmitEnabled(boolean enabled) {
        submitButton.setSelected(enabled);
        submitButton.setClickable(enabled);
    }

    private Drawable getBtnbackgroundShape() {
        return DrawableBuilder.selector()
                .selectedDrawable(context, R.drawable.en_lo_icon_login_select)
                .unselectedDrawable(context, R.drawable.en_lo_icon_login_unselect)
                .build();
    }

    private StateListDrawable getEmailBackgroundShape() {
        // Rounded pill background for the input row, with a radius of 28dp converted to pixels by
        // AutoSizeUtils.
        return DrawableBuilder.shape()
                .cornerRadius(AutoSizeUtils.dp2px(context, 28))
                .solidColor(Color.parseColor("#F4F5F7"))
                .build();
    }

    public static void showDialog(Context context, EmailSubmitListener listener) {
        new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(true)
                .asCustom(new SendEmailDialog(context, listener)).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_pa_course_dialog_send_email;
    }

    @Override
    public void onCreate() {
        findViews();
        bindListeners();
        // Submit starts disabled. The setText below fires the watcher, which is already bound, so
        // a non-blank prefilled email enables submit at once.
        setSubmitEnabled(false);
        UserInfoBean userInfoBean = UserManager.getInstance().getLoginUserInfo(UserInfoBean.class);
        emailInput.setText(userInfoBean.getEmail());
        // Puts the cursor after the prefilled address.
        emailInput.setSelection(userInfoBean.getEmail().length());
    }
}
