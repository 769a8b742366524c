/*
 * Copies intent extras into a RegisterActivity's route fields, reading each under the same key
 * that field's @Autowired annotation names. Every lookup passes the field's current value as the
 * default. An extra that is absent therefore leaves the field's initializer value in place, for
 * example isNavBackVisible stays true.
 */
package com.fenlarix.english.login.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than a
        // RegisterActivity.
        val substitute = `object` as RegisterActivity
        substitute.isLogin = substitute.intent.getBooleanExtra(
            "IS_LOGIN",
            substitute.isLogin
        )
        substitute.isNavBackVisible = substitute.intent.getBooleanExtra(
            "IS_NAV_BACK_VISIBLE",
            substitute.isNavBackVisible
        )
        substitute.isSkip =
            substitute.intent.getBooleanExtra("IS_SKIP", substitute.isSkip)
        substitute.isSwitchLoginOrRegist = substitute.intent.getBooleanExtra(
            "IS_SWITCH_LOGIN_OR_REGIST",
            substitute.isSwitchLoginOrRegist
        )
        substitute.isIpEffects = substitute.intent.getBooleanExtra(
            "IS_IP_EFFECTS",
            substitute.isIpEffects
        )
        // getStringExtra gives null when the key is absent, so the elvis operator keeps the
        // existing string rather than storing null.
        substitute.ipTitle =
            substitute.intent.getStringExtra("IP_TITLE") ?: substitute.ipTitle
        substitute.ipAudio = substitute.intent.getIntExtra(
            "IP_AUDIO",
            substitute.ipAudio
        )
        substitute.whereAreFrom =
            substitute.intent.getStringExtra("WHERE_ARE_FROM") ?: substitute.whereAreFrom
    }
}
