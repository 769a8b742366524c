/*
 * Fills CloudCloseActivity's lessonType and position from the "lesson_type" and "position" int
 * extras of its intent. When an extra is missing, the field keeps its current value, which is 0 by
 * default.
 */
package com.fenlarix.english.ui.lesson.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CloudCloseActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a CloudCloseActivity, or this cast throws a ClassCastException.
        val substitute = target as CloudCloseActivity
        substitute.lessonType = substitute.intent.getIntExtra(
            "lesson_type",
            substitute.lessonType,
        )
        substitute.position = substitute.intent.getIntExtra(
            "position",
            substitute.position,
        )
    }
}
