/*
 * Holds login state, a login info string, a register strategy code and a nested cached user with
 * tokens and expiry, all as public fields.
 */
package com.fenlarix.english.common.lib.loginuser;

import androidx.annotation.Keep;

/**
 * 用户信息变更
 */
@Keep
public class UserRelevantInfo {

    public boolean loginStatus;//登录状态

    public String loginUserInfo;//登录信息

    public int registerStrategy;

    public CacheUser loginUser;

    @Keep
    public static class CacheUser {
        /**
         * Starts true, so a cached user built without setting it counts as an old user.
         */
        public boolean isOldUser = true;
        public int type;
        public int trialType;
        public String accessToken;
        public String token;
        public long userId;
        public String refreshToken;
        public long expiredIn;
    }
}
