/*
 * Shows a dialog for a payment result, picking the title, message, button text and right-button
 * flag from the state and the login status. The dialog is posted to the UI thread after 500 ms,
 * and its click action checks login again at click time. Guests are sent to phone login after a
 * success or a pending payment, and a failed payment opens the failure URL for everyone.
 */
package app.gift

import app.constant.WebUrls
import app.usercache.UserManager
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.common.R
import com.fenlarix.english.common.ui.PromptDialog
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils

/**
 * PayResultPrompt 支付结果状态提示
 */
class PayResultPrompt {

    enum class PayState {
        SUCCEED,
        PENDING,
        FAILED
    }

    companion object {

        /**
         *  @param payState     支付结果状态
         */
        fun show(activity: BaseActivity, payState: PayState) {
            var title = ""
            var content = ""
            var metaTitle = ""
            // Ends up true for SUCCEED and PENDING and false for FAILED, and is passed straight to
            // PromptDialog.
            var isRightButton = false
            if (payState == PayState.SUCCEED) {
                isRightButton = true
                title = StringUtils.getString(R.string.en_co_TG_373)
                val userManager = UserManager.getInstance()
                // Guests get a different message and button text from logged-in users; FAILED uses
                // the same texts for both.
                if (!userManager.isLogin) {
                    content = StringUtils.getString(R.string.en_co_TG_399)
                    metaTitle = StringUtils.getString(R.string.en_co_TG_358)
                } else {
                    content = StringUtils.getString(R.string.en_co_TG_359)
                    metaTitle = StringUtils.getString(R.string.en_co_TG_360)
                }
            } else if (payState == PayState.FAILED) {
                //未完成付款
                title = StringUtils.getString(R.string.en_co_TG_425)
                isRightButton = false
                content = StringUtils.getString(R.string.en_co_TG_363)
                metaTitle = StringUtils.getString(R.string.en_co_TG_69)
            } else if (payState == PayState.PENDING) {
                // 已下单，待付款
                isRightButton = true
                title = StringUtils.getString(R.string.en_co_TG_424)
                val userManager = UserManager.getInstance()
                if (!userManager.isLogin) {
                    content = StringUtils.getString(R.string.en_co_TG_361)
                    metaTitle = StringUtils.getString(R.string.en_co_TG_358)
                } else {
                    content = StringUtils.getString(R.string.en_co_TG_362)
                    metaTitle = StringUtils.getString(R.string.en_co_TG_360)
                }
            }

            // Posting to the UI thread lets show be called from a background thread; the dialog
            // appears 500 ms later.
            ThreadUtils.runOnUiThreadDelayed({
                PromptDialog.show(
                    activity, title, content, metaTitle, isRightButton
                ) {
                    // Login is read again here, so a user who logs in while the dialog is open
                    // takes the logged-in path.
                    val userManager = UserManager.getInstance()
                    if (!userManager.isLogin) {
                        if (payState == PayState.SUCCEED || payState == PayState.PENDING) {
                            Router.loginWithPhone("/app/libraryMenu")
                        } else if (payState == PayState.FAILED) {
                            Router.openUrl(WebUrls.failedUrl())
                        }
                    } else {
                        // For a logged-in user, success and pending trigger nothing in this
                        // action.
                        if (payState == PayState.FAILED) {
                            Router.openUrl(WebUrls.failedUrl())
                        }

                    }
                }
            }, 500)

        }
    }
}
