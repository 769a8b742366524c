/*
 * Either skips the download or hands it to DownloadDialog, turning that dialog's boolean result
 * into a BackResult.
 */
package com.fenlarix.english.lib.dialog

import android.content.Context
import app.result.BackResult
import com.blankj.utilcode.util.Utils
import com.fenlarix.english.ui.download.DownloadDialog

/**
 * Fetches and unpacks a lesson's resources into its lesson folder ({cache}/Lesson/{id}) on the
 * download page, then reports SUCCESS, or ON_BACK when the child leaves first. A lesson size of
 * "0.0" has nothing to fetch and succeeds at once, as on the download screen.
 */
object DownloadLessonDialog {

    @JvmStatic
    fun show(context: Context, lessonId: Long, storyUrl: String?, lessonSize: String?, callback: Utils.Consumer<BackResult>) {
        // An exact text match: "0", "0.00" or null do not take this shortcut.
        if ("0.0" == lessonSize) {
            callback.accept(BackResult.SUCCESS)
            return
        }
        // A null storyUrl goes through as an empty string; true maps to SUCCESS, false to ON_BACK.
        DownloadDialog.show(context, "Lesson", lessonId, null, storyUrl ?: "", null, Utils.Consumer { done ->
            callback.accept(if (done) BackResult.SUCCESS else BackResult.ON_BACK)
        })
    }
}
