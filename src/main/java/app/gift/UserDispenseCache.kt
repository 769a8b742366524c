/*
 * Keeps the latest dispense response in a static in-memory cache and exposes its fields as
 * read-only properties. saveResponse replaces the entry and clear removes it. Every getter reads
 * the cache on each access, so values always follow the last save or clear. If nothing is cached,
 * the strategy is -1, the gifts and study plan are null, and the description texts are empty
 * strings.
 */
package app.gift

import com.fenlarix.english.common.bean.UserDispenseResponse
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.ObjectUtils

/**
 * UserDispenseCache 用户派发奖励 的 信息缓存
 */
class UserDispenseCache {

    companion object {

        val cacheKey: String = "NewUserDispenseData"

        /**
         * Replaces any earlier response, so the getters switch to the new values right away.
         */
        fun saveResponse(userDispenseResponse: UserDispenseResponse) {
            CacheMemoryStaticUtils.put(cacheKey, userDispenseResponse)
        }

        fun clear() {
            CacheMemoryStaticUtils.remove(cacheKey)
        }

        /**
         * 获取 注册策略，没有缓存数据时返回 -1
         */
        val registerStrategy: Int
            get() {
                // EventTrackingHelper treats -1 like any unknown strategy and reports that
                // registration did not appear.
                val dispenseResponse = CacheMemoryStaticUtils.get(cacheKey) as UserDispenseResponse?
                return if (ObjectUtils.isEmpty(dispenseResponse)) {
                         -1
                } else dispenseResponse!!.registerStrategy
            }


        /**
         * 获取 注册赠送奖励
         *
         */
        val registerGift: UserInfoBean.GiftInfo?
            get() {
                val dispenseResponse = CacheMemoryStaticUtils.get(cacheKey) as UserDispenseResponse?
                return if (ObjectUtils.isEmpty(dispenseResponse)) {
                    null
                } else dispenseResponse!!.registerGift
            }

        /**
         * 获取 游客赠送奖励
         *
         */
        val visitorGift: UserInfoBean.GiftInfo?
            get() {
                val dispenseResponse = CacheMemoryStaticUtils.get(cacheKey) as UserDispenseResponse?
                return if (ObjectUtils.isEmpty(dispenseResponse)) {
                    null
                } else dispenseResponse!!.visitorGift
            }

        /**
         * 学习计划信息
         */
        val studyPlanInfo: UserDispenseResponse.StudyPlanInfo?
            get() {
                val dispenseResponse = CacheMemoryStaticUtils.get(cacheKey) as UserDispenseResponse?
                return if (ObjectUtils.isEmpty(dispenseResponse)) {
                    null
                } else dispenseResponse!!.studyPlanInfo
            }

        /**
         * 获取 游客注册赠送礼包文案
         */
        val visitorGiftDesc: String?
            get() {
                // A cached response without a visitor gift gives null here rather than an empty
                // string, so callers can see two different empty results.
                val dispenseResponse = CacheMemoryStaticUtils.get(cacheKey) as UserDispenseResponse?
                return if (ObjectUtils.isEmpty(dispenseResponse)) {
                    ""
                } else {
                    // visitorGift reads the cache a second time, so a clear in between makes this
                    // return null.
                    val giftInfo = visitorGift
                    giftInfo?.registerGiftDesc
                }
            }

        /**
         * 获取 注册赠送礼包文案
         */
        val registerGiftDesc: String?
            get() {
                val dispenseResponse = CacheMemoryStaticUtils.get(cacheKey) as UserDispenseResponse?
                return if (ObjectUtils.isEmpty(dispenseResponse)) {
                    ""
                } else {
                    // Reads the same field name as the visitor text, but from the register gift.
                    val giftInfo = registerGift
                    giftInfo?.registerGiftDesc
                }
            }
    }
}
