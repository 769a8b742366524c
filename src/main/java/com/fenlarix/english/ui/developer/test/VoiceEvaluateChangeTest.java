/*
 * Developer page that picks the speech evaluation channel by writing the int key
 * "EVALUATION_CHANNEL" into the "sp_save" preferences. The first button stores 1, the second
 * stores 3, and each shows a toast confirming the choice.
 */
package com.fenlarix.english.ui.developer.test;

import androidx.annotation.Keep;

import com.fenlarix.english.pay.R;

import com.blankj.utilcode.util.SPUtils;
import ui.touch.effect.ButtonEffects;
import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;

@Keep
public class VoiceEvaluateChangeTest extends BaseDeveloperPage {

    private void clickFlytek() {
        // The value stays saved until another click overwrites it.
        SPUtils.getInstance("sp_save").put("EVALUATION_CHANNEL", 1);
        ToastHelper.showOtherToastText("Flytek mode");
    }

    private void clickSingsound() {
        SPUtils.getInstance("sp_save").put("EVALUATION_CHANNEL", 3);
        ToastHelper.showOtherToastText("Singsound mode");
    }

    @Override
    public void initData() {
        // Button ids come from the pay module's R, while the layout comes from the app's R.
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv1), v -> clickFlytek());
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv2), v -> clickSingsound());
    }

    @Override
    public int getLayoutResId() {
        return com.fenlarix.english.R.layout.developer_voice_evaluate_change;
    }

    @Override
    public String getTitle() {
        return "Voice evaluate change Test";
    }

    @Override
    public void statusBarSetting() {

    }
}
