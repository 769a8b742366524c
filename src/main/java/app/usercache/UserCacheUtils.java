/*
 * Keeps the whole user record as one JSON string under a single key in the caller's
 * SharedPreferences. Every read parses the full record through getUserRelevantInfo. Every write
 * reads the record, changes one part and saves the whole record again through saveUserInfo. Token
 * and id getters fall back to "" or 0 when no login user is stored.
 */
package app.usercache;

import android.content.SharedPreferences;

import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;

import com.blankj.utilcode.util.GsonUtils;

public class UserCacheUtils {

    private static final String KEY_USER_INFO = "usercache_info_key";


    public static void saveUserInfo(SharedPreferences preferences,UserRelevantInfo info) {
        if (info == null) return ;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_INFO, GsonUtils.toJson(info));
        // commit writes synchronously before returning, and its boolean result is ignored.
        editor.commit();
    }


    public static synchronized void clearUserInfo(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in this preferences file, not only the user record.
        editor.clear();
        editor.commit();
    }

    public static String getAccessToken(SharedPreferences preferences) {
        String token = "";
        UserRelevantInfo.CacheUser loginUser = getUserRelevantInfo(preferences).loginUser;
        if (loginUser != null) {
            // The "" default covers only a missing login user; a stored user without a token still
            // yields null.
            token = loginUser.accessToken;
        }
        return token;
    }

    public static String getRefreshToken(SharedPreferences preferences) {
        String refreshToken = "";
        UserRelevantInfo.CacheUser loginUser = getUserRelevantInfo(preferences).loginUser;
        if (loginUser != null) {
            refreshToken = loginUser.refreshToken;
        }
        return refreshToken;
    }

    public static String getToken(SharedPreferences preferences) {
        String token = "";
        UserRelevantInfo.CacheUser loginUser = getUserRelevantInfo(preferences).loginUser;
        if (loginUser != null) {
            token = loginUser.token;
        }
        return token;
    }

    public static long getUserId(SharedPreferences preferences) {
        long userId = 0;
        UserRelevantInfo.CacheUser loginUser = getUserRelevantInfo(preferences).loginUser;
        if (loginUser != null) {
            userId = loginUser.userId;
        }
        return userId;
    }

    public static String getLoginUserInfo(SharedPreferences preferences) {
        // Null when no login-user JSON was ever saved.
        return getUserRelevantInfo(preferences).loginUserInfo;
    }


    /**
     * Never returns null. When GsonUtils.fromJson gives null, a fresh UserRelevantInfo is returned, so callers
     * can read its fields directly.
     */
    public static UserRelevantInfo getUserRelevantInfo(SharedPreferences preferences)   {
        UserRelevantInfo uerInfo = GsonUtils.fromJson(preferences.getString(KEY_USER_INFO, ""),UserRelevantInfo.class);
        if (uerInfo == null) {
            uerInfo = new UserRelevantInfo();
        }
        return uerInfo;
    }


    public static boolean isLoginExpired(SharedPreferences preferences) {
        UserRelevantInfo userRelevantInfo = getUserRelevantInfo(preferences);
        // expiredIn holds an absolute time in milliseconds set by saveLoginUser. A value of 0 or
        // less never expires. For example, saving at 1,000,000 with a duration of 3,600,000 stores
        // 4,600,000, and the login counts as expired once the clock passes that.
        return userRelevantInfo.loginUser != null && userRelevantInfo.loginUser.expiredIn > 0 &&
                (System.currentTimeMillis() - userRelevantInfo.loginUser.expiredIn > 0);
    }

    public static void saveLoginUser(SharedPreferences preferences,UserRelevantInfo.CacheUser loginUser, boolean loginStatus) {
        if (loginUser == null) {
            return;
        }
        //将过期时长换算为绝对的过期时间点
        loginUser.expiredIn = System.currentTimeMillis() + loginUser.expiredIn;
        UserRelevantInfo uerInfo = getUserRelevantInfo(preferences);
        uerInfo.loginUser = loginUser;
        // The login flag is kept beside loginUser, not inside it, so isLoggedIn reads it
        // independently.
        uerInfo.loginStatus = loginStatus;
        saveUserInfo(preferences,uerInfo);
    }

    public static void setRegisterStrategy(SharedPreferences preferences,int registerStrategy){
        UserRelevantInfo info = getUserRelevantInfo(preferences);
        info.registerStrategy = registerStrategy;
        saveUserInfo(preferences,info);
    }

    public static void saveLoginUserInfo(SharedPreferences preferences,Object loginUserInfo) {
        if (loginUserInfo == null) {
            return;
        }
        UserRelevantInfo userInfo = getUserRelevantInfo(preferences);
        // The extra info is stored as a JSON string nested in the record, and
        // UserManager.getLoginUserInfo parses it back.
        userInfo.loginUserInfo = GsonUtils.toJson(loginUserInfo);
        saveUserInfo(preferences,userInfo);
    }
}
