/*
 * Maps a submit type to one of three string resources, and opens the questionnaire screen through
 * the router. Any type other than 1 or 2, including 0 and negative values, gets the invitation
 * text.
 */
package d.app.core.question.common.util;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.fenlarix.english.R;

import app.constant2.NavConstants;
import app.gift.Router;

/**
 * The questionnaire's submit prompts and the way into the lesson questionnaire.
 */
public class QuestionUtils {

    /** 1: the first (background) questionnaire, 2: a lesson's feedback, else the invitation to answer. */
    public static String getSubmitText(int submitType) {
        switch (submitType) {
            case 1:
                return StringUtils.getString(R.string.question_submit_first);
            case 2:
                return StringUtils.getString(R.string.question_submit_lesson);
            default:
                return StringUtils.getString(R.string.question_invite);
        }
    }

    public static void navigate(Context context) {
        // Routes to /app/question with questionActivity set to "question_lesson". The given
        // context starts the screen.
        Router.buildPostcard("/app/question").withString(NavConstants.ExtraKeys.questionActivity, "question_lesson").navigation(context);
    }
}
