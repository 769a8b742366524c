/*
 * Process-wide entry point for the cached user, lazily built on the application context and tied
 * to the "sp_cache_manager" preferences file. Each call opens that file and delegates to
 * UserCacheUtils, so every value is read fresh from the stored JSON record. It also opens a given
 * activity for users who are not logged in and sends the user id and login state to
 * AnalyticsTracker.
 */
package app.usercache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;

import app.analytics.AnalyticsTracker;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class UserManager {

    public static final String SP_NAME="sp_cache_manager";
    public static final String KEY_USER_INFO = "usercache_info_key";
    public Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile UserManager instance;

    public UserManager(Context context) {
        this.context = context;
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(Utils.getApp());
                }
            }
        }
        return instance;
    }


    private SharedPreferences getPreferences() {
        if (context == null) {
            // Thrown only for an instance constructed directly with a null context.
            throw new RuntimeException("CacheManager.mcontext is NULL and need user init()");
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(SP_NAME, 0);
    }



    /**
     * Starts the given activity only when the user is not logged in, and then returns false. When
     * logged in it starts nothing and returns true.
     */
    public <T> boolean startActivityIfLoggedIn(Class<T> tClass) {
        if (!isLoggedIn()) {
            Intent intent = new Intent(context, tClass);
            // NEW_TASK is needed because the context may be the application rather than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    public void clearCache() {
        UserCacheUtils.clearUserInfo(getPreferences());
    }

    public void reportAnalyticsUser() {
        if (getInstance().getUserId() > 0) {
            // The tag is a fixed prefix followed by the id, so id 42 gives the prefix then "42".
            // Users with id 0 are not reported.
            String userTag = "lingoAce_" + getInstance().getUserId();
            AnalyticsTracker.setUserId(userTag);
            LogUtils.i("ABExperiment","amplitude userId="+userTag);
        }
    }


    public String getAccessToken() {
        UserRelevantInfo.CacheUser loginUser = UserCacheUtils.getUserRelevantInfo(getPreferences()).loginUser;
        return  UserCacheUtils.getAccessToken(getPreferences());
    }

    public String getRefreshToken() {
        return UserCacheUtils.getRefreshToken(getPreferences());
    }


    public int getRegisterStrategy(){
        return UserCacheUtils.getUserRelevantInfo(getPreferences()).registerStrategy;
    }

    public String getToken() {
        return UserCacheUtils.getToken(getPreferences());
    }

    public long getUserId() {
        return UserCacheUtils.getUserId(getPreferences());
    }

    public <T> T getLoginUserInfo(Class<T> clazz){
        String loginUserInfo=UserCacheUtils.getLoginUserInfo(getPreferences());
        // Returns null when no extra info was saved, and otherwise parses the stored JSON into the
        // requested class.
        if (TextUtils.isEmpty(loginUserInfo)){
            return null;
        }
        return GsonUtils.fromJson(loginUserInfo,clazz);
    }



    /** The saved user's type; 0 when no user is saved. */
    public int getUserType() {
        UserRelevantInfo.CacheUser loginUser = UserCacheUtils.getUserRelevantInfo(getPreferences()).loginUser;
        return loginUser != null ? loginUser.type : 0;
    }

    public boolean isSpecialUser() {
        UserRelevantInfo.CacheUser loginUser = UserCacheUtils.getUserRelevantInfo(getPreferences()).loginUser;
        // Type 1 is the value markNewUser writes, so this turns true after markNewUser on a saved
        // user.
        return loginUser != null && loginUser.type == 1;
    }

    public boolean isLoginExpired() {
        return UserCacheUtils.isLoginExpired(getPreferences());
    }


    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoggedIn() {
       return UserCacheUtils.getUserRelevantInfo(getPreferences()).loginStatus;
    }

    public boolean isOldUser() {
        UserRelevantInfo.CacheUser loginUser = UserCacheUtils.getUserRelevantInfo(getPreferences()).loginUser;
        // Defaults to true when no login user is stored.
        return loginUser != null ? loginUser.isOldUser : true;
    }

    public UserManager saveLoginUser(UserRelevantInfo.CacheUser loginUser, boolean loginStatus) {
       UserCacheUtils.saveLoginUser(getPreferences(),loginUser, loginStatus);
        // Returns the shared static instance, not this object.
        return instance;
    }

    public void markNewUser() {
        UserRelevantInfo userRelevantInfo = UserCacheUtils.getUserRelevantInfo(getPreferences());
        // With no saved user nothing changes, but the record is still written back.
        if (userRelevantInfo.loginUser != null) {
            userRelevantInfo.loginUser.type = 1;
        }
        UserCacheUtils.saveUserInfo(getInstance().getPreferences(), userRelevantInfo);
    }

    public void setOldUser(boolean isOldUser) {
        UserRelevantInfo userRelevantInfo = UserCacheUtils.getUserRelevantInfo(getPreferences());
        if (userRelevantInfo.loginUser != null) {
            userRelevantInfo.loginUser.isOldUser = isOldUser;
        }
        UserCacheUtils.saveUserInfo(getInstance().getPreferences(), userRelevantInfo);
    }

    public void reportUserAttributes() {
        Map<String, String> map = new HashMap<>();
        String loginStatus = "no";
        // Both a positive stored user id and the saved login flag are required for "yes".
        if (getInstance().getUserId() > 0 && getInstance().isLoggedIn()) {
            loginStatus = "yes";
        }
        map.put("Registered user", loginStatus);
        // Sends one event carrying the single "Registered user" attribute.
        AnalyticsTracker.logEvent("User attributes",map);
    }

    public void saveLoginUserInfo(Object loginUser){
        UserCacheUtils.saveLoginUserInfo(getPreferences(),loginUser);
    }

    public void setRegisterStrategy(int registerStrategy){
        UserCacheUtils.setRegisterStrategy(getPreferences(),registerStrategy);
    }

}
