package app;

import com.fenlarix.english.common.bean.UserDispenseResponse;
import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;

import app.login.net.LoginApi;
import app.network.client.RetrofitClient;
import app.usercache.UserManager;

/** Tests' shared step: a new visitor from the backend stand-in, saved with its info as the app's signed-in user. */
public final class TestLogin {

    public static void asNewVisitor() {
        UserDispenseResponse visitor = RetrofitClient.getInstance().create(LoginApi.class).start().blockingFirst().getData();
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        user.userId = visitor.userInfo.id;
        user.token = visitor.jwtToken;
        UserManager.getInstance().saveLoginUser(user, true).saveLoginUserInfo(visitor.userInfo);
    }
}
