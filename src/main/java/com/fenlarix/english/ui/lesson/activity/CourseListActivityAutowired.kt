package com.fenlarix.english.ui.lesson.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name and fills the activity's extras
class `CourseListActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Fetched on every inject call even though this injector only reads a boolean extra.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as CourseListActivity
        // The current field value is the default, so a missing "show_cloud" extra keeps whatever
        // showCloud already held.
        target.showCloud = target.intent.getBooleanExtra("show_cloud", target.showCloud);
    }
}
