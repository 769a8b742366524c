/*
 * Copies the "show_cloud" intent extra into LibraryActivity2.showCloud, keeping the field's
 * current value when the extra is absent.
 */
package com.fenlarix.english.ui.library

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LibraryActivity2$$ARouter$$Autowired`: ISyringe {
    @JvmField
    var serializationService : SerializationService? = null

    override fun inject(`object`: Any?) {
        // The serialization service is looked up on each inject call but is not used for this
        // boolean field.
        serializationService  = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val libraryActivity2 = `object` as LibraryActivity2
        libraryActivity2.showCloud = libraryActivity2.intent.getBooleanExtra("show_cloud", libraryActivity2.showCloud)
    }
}
