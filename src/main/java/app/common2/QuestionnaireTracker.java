/*
 * Reports a tap on a research questionnaire link to two analytics back ends. Only http(s) URLs are
 * counted, and the source is attached as where_to_appear when present.
 */
package app.common2;

import android.text.TextUtils;

import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class QuestionnaireTracker {
    public static void reportQuestionnaireClick(String skipUrl, String source) {
        try {
            // A null URL or a non-web URL returns with no event. This covers the purchase fallback
            // in BannerNavigator.openLockedSkipUrl, which passes an empty URL.
            if (skipUrl == null || !(skipUrl.startsWith("http://") || skipUrl.startsWith("https://"))) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(source)) {
                params.put("where_to_appear", source);
            }

            AnalyticsTracker.trackEvent("Click_researchquestionnaire", params);

            AnalyticsLogger.logEventWithParams("Click_researchquestionnaire", params);

            Map<String,String> eventParams = new HashMap<>();
            if (!TextUtils.isEmpty(source)) {
                eventParams.put("where_to_appear", source);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
