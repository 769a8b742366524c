/*
 * start returns at once, while onInit runs later on the IO pool; nothing reports back when it
 * ends, so callers must not rely on its work being done.
 */
package app.startup.base

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils

/**
 * A part of the app's start that runs off the main thread: start() hands onInit to the IO pool.
 */
abstract class AsyncInitializer {

    abstract fun onInit(application: Application)

    fun start(application: Application) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                onInit(application)
            }

            override fun onSuccess(result: Unit?) {
            }
        })
    }
}
