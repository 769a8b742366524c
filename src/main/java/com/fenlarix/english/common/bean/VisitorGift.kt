/*
 * Bundles the visitor gift, an integer registration strategy code and the gift given on
 * registering.
 */
package com.fenlarix.english.common.bean

import androidx.annotation.Keep
import com.fenlarix.english.common.ui.bean.UserInfoBean

@Keep
class VisitorGift(
    val visitorGift: UserInfoBean.GiftInfo,// 访客赠送
    val registerStrategy: Int,// 注册策略
    val registerGift: UserInfoBean.GiftInfo,// 注册赠送
)
