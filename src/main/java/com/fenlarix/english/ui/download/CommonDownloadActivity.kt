/*
 * All the work goes to DownloadDialog, which is shown at once with the route's type, id, name, URL
 * and icon; a null type or URL becomes an empty string. The dialog reports back with done. A
 * finished game opens the index.html in the category folder for its type and id, and any other
 * finished type opens as a picture book by name and id. In every case the page then finishes.
 */
package com.fenlarix.english.ui.download

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import app.common2.AppRouter
import app.common2.CacheFileHelper

/**
 * The download page of a game or a picture book (a banner's game, the library's items): once the
 * files are in the type's folder, the game (Game) or the book (Discover) opens from there and this
 * page closes; closed early, it just closes.
 */
@Route(path = "/app/common_download")
class CommonDownloadActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    @JvmField
    @Autowired(name = "download_id")
    var downloadId: Long = 0

    /**
     * Only the game route uses it.
     */
    @JvmField
    @Autowired(name = "download_sub_id")
    var downloadSubId: Long = 0

    @JvmField
    @Autowired(name = "download_url")
    var downloadUrl: String? = null

    @JvmField
    @Autowired(name = "name")
    var name: String? = null

    @JvmField
    @Autowired(name = "icon_url")
    var iconUrl: String? = null

    /**
     * Passed to the game unchanged; picture books don't use it.
     */
    @JvmField
    @Autowired(name = "cocos_from")
    var cocosFrom: Int = 0

    override fun getLayoutResId(): Int = R.layout.activity_common_download

    override fun initViewModels() {}

    override fun initListener() {}

    override fun initData() {
        DownloadDialog.show(this, type ?: "", downloadId, name, downloadUrl ?: "", iconUrl, Utils.Consumer { done ->
            if (done && type == DownloadDialog.TYPE_GAME) {
                val index = CacheFileHelper.getCategoryDir(type, downloadId) + "index.html"
                AppRouter.openCocosGame(this, downloadId, downloadSubId, index, name, cocosFrom)
            } else if (done) {
                AppRouter.openStoryPictureBook(this, name, downloadId)
            }
            finish()
        })
    }
}
