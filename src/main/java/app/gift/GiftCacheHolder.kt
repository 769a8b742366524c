package app.gift

import app.common.core.user.UserManager
import com.fenlarix.english.common.ui.bean.UserInfoBean
import f.g.a.c.a1
import f.g.a.c.f0
import f.g.a.c.h1
import f.g.a.c.p0

/**
 * All gift state lives in the "sp_clear_cache" store under one key per user, "key_new_user_gift"
 * followed by the current user id, so switching users reads and writes a different entry.
 */
class GiftCacheHolder {
    companion object {
        fun saveGift(userInfo: UserInfoBean.GiftInfo?) {
            if(p0.n(userInfo)){
                return
            }
            // Title and point text are rewritten with the gift count before saving, so what is
            // stored is already formatted and is not reformatted on read.
            userInfo?.giftTitle = h1.c(userInfo.giftTitle,userInfo.giftCount)
            userInfo?.pointDesc =  h1.c(userInfo.pointDesc,userInfo.giftCount)
            a1.k("sp_clear_cache").B("key_new_user_gift"+UserManager.getInstance().userId, f0.v(userInfo))
        }

        fun getGift(): UserInfoBean.GiftInfo? {
            return try {
                // Any failure to read or parse the stored value yields null instead of throwing,
                // so callers treat corrupt data as no gift.
                f0.h(a1.k("sp_clear_cache").q("key_new_user_gift"+UserManager.getInstance().userId), UserInfoBean.GiftInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun clearCache(){
            a1.k("sp_clear_cache").H("key_new_user_gift"+UserManager.getInstance().userId)
        }

        /**
         * Exactly one gift is kept: a lone non-null gift is stored, and when both are null nothing
         * is written and the old entry stays.
         */
        fun mergeGifts(gift1: UserInfoBean.GiftInfo?,gift2:UserInfoBean.GiftInfo?){
            if(gift1==null || gift2==null){
                if(gift1==null&&gift2!=null){
                    gift2?.giftTitle = h1.c(gift2.giftTitle,gift2.giftCount)
                    gift2?.pointDesc =  h1.c(gift2.pointDesc,gift2.giftCount)
                    a1.k("sp_clear_cache").B("key_new_user_gift"+UserManager.getInstance().userId, f0.v(gift2))
                }else if(gift1!=null&&gift2==null){
                    gift1?.giftTitle = h1.c(gift1.giftTitle,gift1.giftCount)
                    gift1?.pointDesc =  h1.c(gift1.pointDesc,gift1.giftCount)
                    a1.k("sp_clear_cache").B("key_new_user_gift"+UserManager.getInstance().userId, f0.v(gift1))
                }
                return
            }
            // Same type: counts are summed into gift1 before formatting, e.g. 2 and 3 give a
            // stored count of 5; gift2 is not saved.
            if(gift1?.giftType==gift2?.giftType){
                gift1?.giftCount = gift1.giftCount + gift2.giftCount
                gift1?.giftTitle = h1.c(gift1.giftTitle,gift1.giftCount)
                gift1?.pointDesc =  h1.c(gift1.pointDesc,gift1.giftCount)
                a1.k("sp_clear_cache").B("key_new_user_gift"+UserManager.getInstance().userId, f0.v(gift1))
            }else{
                // Different types: only a type 1 gift is kept, gift1 first; if neither is type 1,
                // nothing is written.
                if(gift1?.giftType==1){
                    gift1?.giftTitle = h1.c(gift1.giftTitle,gift1.giftCount)
                    gift1?.pointDesc =  h1.c(gift1.pointDesc,gift1.giftCount)
                    a1.k("sp_clear_cache").B("key_new_user_gift"+UserManager.getInstance().userId, f0.v(gift1))
                }else if(gift2?.giftType==1){
                    gift2?.giftTitle = h1.c(gift2.giftTitle,gift2.giftCount)
                    gift2?.pointDesc =  h1.c(gift2.pointDesc,gift2.giftCount)
                    a1.k("sp_clear_cache").B("key_new_user_gift"+UserManager.getInstance().userId, f0.v(gift2))
                }
            }
        }

    }
}
