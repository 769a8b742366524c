/*
 * Web page addresses for the feedback, about, privacy, service and failed-payment pages. Each
 * getter calls ApiConfig.getCurrentEnvironment() on every call and returns the production address
 * when isRelease() is true, otherwise the test one; with the environment currently fixed to
 * release, the production forms are returned. The short-named methods delegate to these getters,
 * so they follow the same switch.
 */
package app.constant;

import com.blankj.utilcode.util.AppUtils;

/**
 * 应用相关的网站链接
 *
 */
public class WebUrls {
    //用户意见反馈地址
    public static final String FEEDBACK_URL = "https://ebu-h5.learnapp.example/feedback?app_ver=";
    /**
     * Test-server counterpart of FEEDBACK_URL, chosen by getFeedbackUrl when the environment is
     * not release.
     */
    public static final String TEST_FEEDBACK_URL = "https://test-ebu-h5.learnapp.example/feedback?app_ver=";

    //关于页面地址
    /** The parents' area, opened through the router like a page. */
    public static String getMainUrl() {
        // A route path rather than a web address; its value equals UrlConstants.MAIN_PATH.
        return "/app/main";
    }

    public static String getAboutUrl() {
        // The environment is read on each call, so the choice tracks getCurrentEnvironment()
        // rather than being fixed when the class loads, as ApiConfig.baseUrl is.
        if (ApiConfig.getCurrentEnvironment().isRelease()) {
            return "https://ebu-h5.learnapp.example/about";
        } else {
            return "https://test-ebu-h5.learnapp.example/about";
        }
    }

    //用户隐私协议地址
    public static String getPrivacyUrl() {
        if (ApiConfig.getCurrentEnvironment().isRelease()) {
            return "https://ebu-h5.learnapp.example/privacy";
        } else {
            return "https://test-ebu-h5.learnapp.example/privacy";
        }
    }

    //用户服务协议地址
    public static String getServiceUrl() {
        if (ApiConfig.getCurrentEnvironment().isRelease()) {
            return "https://ebu-h5.learnapp.example/service";
        } else {
            return "https://test-ebu-h5.learnapp.example/service";
        }
    }

    /** The names the about page and the sign-up form use for the pages above. */
    public static String aboutUsUrl() {
        return getAboutUrl();
    }

    public static String termsUrl() {
        return getServiceUrl();
    }

    /**
     * Returns the same address as termsUrl, since both delegate to getServiceUrl.
     */
    public static String userAgreement() {
        return getServiceUrl();
    }

    public static String privacyUrl() {
        return getPrivacyUrl();
    }

    /**
     * privacyUrl and privacyPolicy both return getPrivacyUrl's result.
     */
    public static String privacyPolicy() {
        return getPrivacyUrl();
    }

    /** The page that explains a failed payment and what to do next. */
    public static String failedUrl() {
        if (ApiConfig.getCurrentEnvironment().isRelease()) {
            return "https://ebu-h5.learnapp.example/payFailed";
        } else {
            return "https://test-ebu-h5.learnapp.example/payFailed";
        }
    }

    //用户意见反馈地址，附带应用版本
    public static String getFeedbackUrl() {
        if (ApiConfig.getCurrentEnvironment().isRelease()) {
            // The version name is appended right after the app_ver= query key; for example, a
            // version name of 2.5.3 makes the address end in app_ver=2.5.3.
            return FEEDBACK_URL + AppUtils.getAppVersionName();
        } else {
            // The test branch uses the same version suffix on the TEST_FEEDBACK_URL prefix.
            return TEST_FEEDBACK_URL + AppUtils.getAppVersionName();
        }

    }
}
