/*
 * Copies the route extras package_id, level_name and from into the activity's fields. When a key
 * is absent, each field keeps its current value.
 */
package com.fenlarix.english.ui.lesson.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CourseLevelListActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CourseLevelListActivity
    substitute.packageId = substitute.intent.getLongExtra("package_id", substitute.packageId)
    // getStringExtra returns null for a missing key, so the elvis operator keeps the default.
    substitute.levelName = substitute.intent.getStringExtra("level_name") ?: substitute.levelName
    substitute.from = substitute.intent.getIntExtra("from", substitute.from)
  }
}
