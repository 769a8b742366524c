/*
 * Fills CollectionHouseUnLockActivity's url and lessonDesc from the "url" and "lesson_desc" string
 * extras of its intent. A missing extra leaves null, which the activity later replaces with an
 * empty string.
 */
package com.fenlarix.english.ui.lesson.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CollectionHouseUnLockActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CollectionHouseUnLockActivity
        substitute.url = substitute.intent.getStringExtra("url")
        substitute.lessonDesc = substitute.intent.getStringExtra("lesson_desc")
    }
}
