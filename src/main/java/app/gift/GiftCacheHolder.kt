/*
 * Keeps one gift record per user in the "sp_clear_cache" preferences file, stored as JSON under a
 * key ending in the current user id. Before saving, saveGift and mergeGifts pass giftTitle and
 * pointDesc through StringUtils.format with giftCount, so the stored text has the count filled in
 * and the passed object is changed too. getGift reads the record back and clearCache removes it,
 * each using whichever user id is current at call time.
 */
package app.gift

import app.usercache.UserManager
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ObjectUtils

class GiftCacheHolder {
    companion object {
        fun saveGift(userInfo: UserInfoBean.GiftInfo?) {
            if(userInfo == null || ObjectUtils.isEmpty(userInfo)){
                return
            }
            userInfo?.giftTitle = StringUtils.format(userInfo.giftTitle,userInfo.giftCount)
            userInfo?.pointDesc =  StringUtils.format(userInfo.pointDesc,userInfo.giftCount)
            SPUtils.getInstance("sp_clear_cache").put("key_new_user_gift"+UserManager.getInstance().userId, GsonUtils.toJson(userInfo))
        }

        fun getGift(): UserInfoBean.GiftInfo? {
            return try {
                // Any exception from reading or parsing is caught, so an entry that cannot be
                // parsed yields null.
                GsonUtils.fromJson(SPUtils.getInstance("sp_clear_cache").getString("key_new_user_gift"+UserManager.getInstance().userId), UserInfoBean.GiftInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun clearCache(){
            SPUtils.getInstance("sp_clear_cache").remove("key_new_user_gift"+UserManager.getInstance().userId)
        }

        /**
         * Merges two gifts into the one stored record: if only one is non-null, that one is
         * formatted and saved, and if both are null, nothing is written.
         */
        fun mergeGifts(gift1: UserInfoBean.GiftInfo?,gift2:UserInfoBean.GiftInfo?){
            if(gift1==null || gift2==null){
                if(gift1==null&&gift2!=null){
                    gift2?.giftTitle = StringUtils.format(gift2.giftTitle,gift2.giftCount)
                    gift2?.pointDesc =  StringUtils.format(gift2.pointDesc,gift2.giftCount)
                    SPUtils.getInstance("sp_clear_cache").put("key_new_user_gift"+UserManager.getInstance().userId, GsonUtils.toJson(gift2))
                }else if(gift1!=null&&gift2==null){
                    gift1?.giftTitle = StringUtils.format(gift1.giftTitle,gift1.giftCount)
                    gift1?.pointDesc =  StringUtils.format(gift1.pointDesc,gift1.giftCount)
                    SPUtils.getInstance("sp_clear_cache").put("key_new_user_gift"+UserManager.getInstance().userId, GsonUtils.toJson(gift1))
                }
                return
            }
            // For the same type, counts are added into gift1 before formatting, so counts 2 and 3
            // save gift1 with giftCount 5 and its text formatted with 5, while gift2 is left
            // untouched.
            if(gift1?.giftType==gift2?.giftType){
                gift1?.giftCount = gift1.giftCount + gift2.giftCount
                gift1?.giftTitle = StringUtils.format(gift1.giftTitle,gift1.giftCount)
                gift1?.pointDesc =  StringUtils.format(gift1.pointDesc,gift1.giftCount)
                SPUtils.getInstance("sp_clear_cache").put("key_new_user_gift"+UserManager.getInstance().userId, GsonUtils.toJson(gift1))
            }else{
                // For different types, gift1 wins when its type is 1, otherwise gift2 when its
                // type is 1; if neither is type 1, nothing is saved and the previous record stays.
                if(gift1?.giftType==1){
                    gift1?.giftTitle = StringUtils.format(gift1.giftTitle,gift1.giftCount)
                    gift1?.pointDesc =  StringUtils.format(gift1.pointDesc,gift1.giftCount)
                    SPUtils.getInstance("sp_clear_cache").put("key_new_user_gift"+UserManager.getInstance().userId, GsonUtils.toJson(gift1))
                }else if(gift2?.giftType==1){
                    gift2?.giftTitle = StringUtils.format(gift2.giftTitle,gift2.giftCount)
                    gift2?.pointDesc =  StringUtils.format(gift2.pointDesc,gift2.giftCount)
                    SPUtils.getInstance("sp_clear_cache").put("key_new_user_gift"+UserManager.getInstance().userId, GsonUtils.toJson(gift2))
                }
            }
        }

    }
}
