/*
 * Runs when ARouter injects CollectUserRoleActivity and copies two intent extras into its fields.
 */
package com.fenlarix.english.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse

/**
 * Fills the @Autowired fields of CollectUserRoleActivity from its intent extras.
 */
class `CollectUserRoleActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CollectUserRoleActivity
        // With no "age" extra, the field keeps its current value, 0 by default.
        substitute.age = substitute.intent.getIntExtra("age", substitute.age)
        // A missing extra gives null, and an extra of another type throws ClassCastException.
        substitute.masteryListBean =
            substitute.intent.getSerializableExtra("select_mastery_data") as CollectProficiencyResponse.MasteryListBean?
    }
}
