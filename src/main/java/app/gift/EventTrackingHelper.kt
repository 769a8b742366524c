/*
 * Fills analytics event maps with registration and reward properties. The first two methods read
 * the dispense data cached in UserDispenseCache, and the bean variant reads a passed user bean
 * instead. Every reward method writes "none " whenever it finds no positive gift count with a
 * description, including when an exception is thrown, so the reward key is always set.
 */
package app.gift

import android.text.TextUtils
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.blankj.utilcode.util.StringUtils

/**
 * EventTrackingHelper 事件上报帮助工具
 */
class EventTrackingHelper {

    companion object {

        /**
         * 上报注册策略
         */
        fun putRegistrationMode(eventMap: MutableMap<String, String>) {
            // Strategy 3 maps to the wall and 2 to the reminder; any other value, including -1
            // when nothing is cached, reports that registration did not appear.
            if (UserDispenseCache.registerStrategy == 3) {
                eventMap["Registration mode"] = "Registration wall"
            } else if (UserDispenseCache.registerStrategy == 2) {
                eventMap["Registration mode"] = "Reminder to register"
            } else {
                eventMap["Registration mode"] = "Not appear registration"
            }
        }

        /**
         * 上报奖励内容
         */
        fun putRewardContent(eventMap: MutableMap<String, String>) {
            try {
                // Each registerGift access reads the cache again, so the checks and the formatted
                // value all come from whatever response is cached at that moment.
                if (UserDispenseCache.registerGift != null &&
                    !TextUtils.isEmpty(UserDispenseCache.registerGift?.pointDesc)
                ) {
                    // A null giftCount throws here and lands in the catch, giving "none " just
                    // like a zero count.
                    if (UserDispenseCache.registerGift?.giftCount!! > 0) {
                        // pointDesc is a format pattern filled with the count; for example, "%d
                        // coins" with a count of 5 gives "5 coins".
                        eventMap["Reward content"] =
                            StringUtils.format(
                                UserDispenseCache.registerGift?.pointDesc,
                                UserDispenseCache.registerGift?.giftCount!!
                            )
                        return
                    } else {
                        eventMap["Reward content"] = "none "
                    }
                } else {
                    eventMap["Reward content"] = "none "
                }
            } catch (e: Exception) {
                e.printStackTrace()
                eventMap["Reward content"] = "none "
            }
        }

        /**
         * 上报奖励内容，从用户信息的注册礼包中读取
         */
        fun putRewardContentFromBean(eventMap: MutableMap<String, String>, userInfoBean: UserInfoBean?) {
            try {
                if (userInfoBean != null && userInfoBean.registerGift != null &&
                    !TextUtils.isEmpty(userInfoBean.registerGift?.pointDesc)
                ) {
                    if (userInfoBean.registerGift?.giftCount!! > 0) {
                        eventMap["Reward content"] =
                            StringUtils.format(
                                userInfoBean.registerGift?.pointDesc,
                                userInfoBean.registerGift?.giftCount
                            )
                        return
                    } else {
                        eventMap["Reward content"] = "none "
                    }
                } else {
                    eventMap["Reward content"] = "none "
                }
            } catch (e: Exception) {
                e.printStackTrace()
                eventMap["Reward content"] = "none "
            }
        }

        /**
         * 上报触发页面来源 用于埋点
         */
        fun putTriggerSource(eventMap: MutableMap<String, String>, source: String?) {
            // A null or empty source leaves the map unchanged, so any earlier value under this key
            // survives.
            if (!TextUtils.isEmpty(source)) {
                eventMap["Where to trigger"] = source!!
            }
        }
    }
}
