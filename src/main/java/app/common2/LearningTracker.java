/*
 * Static helpers that send lesson and module analytics, build the local index.html path of a
 * module, and dispatch course screens by type code. Module events share one parameter map built in
 * trackModuleEvent or sendModuleVideoEvent and go to AnalyticsTracker. The Completed_Module and
 * Course_completed variants go to AnalyticsLogger. Every analytics call catches and prints
 * exceptions, so tracking errors never reach callers such as CourseProgressTracker's submit
 * callback.
 */
package app.common2;

import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LearningTracker {
    public static void trackEnterModule(long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        // Passing -1 as staySeconds leaves the Stay time key out of the event.
        trackModuleEvent("Enter module",  -1, lessonId, courseName, levelName, weekName, moduleId, moduleName);
    }

    /**
     * Receives the same map that reportCourseCompleted gets in CourseProgressTracker, but sends it
     * under the underscore event name to AnalyticsLogger.
     */
    public static void reportCourseCompletedToAnalytics(HashMap<String, String> map) {
        try {
            AnalyticsLogger.logEventWithParams("Course_completed", map);

            Map<String,String> params = new HashMap<>();
            params.putAll(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportCourseCompleted(HashMap<String, String> map) {
        try {
            AnalyticsTracker.trackEvent("Course completed", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids become decimal strings, and null names are stored as null values, which HashMap accepts.
     */
    public static void reportCompletedModule(long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Course_ID", String.valueOf(lessonId));
            map.put("Course_Name", courseName);
            map.put("Level_Name", levelName);
            map.put("Week_Name", weekName);

            map.put("Module_ID", String.valueOf(moduleId));
            map.put("Module_Name", moduleName);
            AnalyticsLogger.logEventWithParams("Completed_Module", map);

            Map<String,String> params = new HashMap<>();
            params.putAll(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCompletedModule(long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        trackModuleEvent("Completed Module", -1, lessonId, courseName, levelName, weekName, moduleId, moduleName);
    }

    /**
     * Joins the lesson directory, the module's file name and index.html. For example, directory
     * "/c/12" and file "m1" give "/c/12/m1/index.html" with a "/" separator. The bean must be
     * non-null.
     */
    public static String getLessonIndexPath(long lessonId, LessonDetailBean.LessonInfoListBean lessonInfoListBean) {
        String lessonDir = CacheFileHelper.getLessonDir(lessonId);
        return lessonDir + File.separator + lessonInfoListBean.getFileName() + File.separator + "index.html";
    }

    public static void trackLeaveModule(long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        trackModuleEvent("Leave module", -1, lessonId, courseName, levelName, weekName, moduleId, moduleName);
    }

    public static void trackModuleEvent(String eventName, long staySeconds, long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Any staySeconds of 0 or below omits the key, so a measured stay of 0 seconds is not
            // sent.
            if (staySeconds > 0) {
                map.put("Stay time", String.valueOf(staySeconds));
            }
            map.put("Course_ID", String.valueOf(lessonId));
            map.put("Course_Name", courseName);
            map.put("Level_Name", levelName);
            map.put("Week_Name", weekName);

            map.put("Module_ID", String.valueOf(moduleId));
            map.put("Module_Name", moduleName);
            AnalyticsTracker.trackEvent(eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackModuleTimeSpent(long staySeconds, long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        trackModuleEvent("Time spent on each module", staySeconds, lessonId, courseName, levelName, weekName, moduleId, moduleName);
    }

    /**
     * Type codes 20, 21, 24 and 26 open a screen for position on the top activity and then pass
     * true to the callback. Any other code opens nothing and passes false. The callback may be
     * null.
     */
    public static void dispatchCourseAction(int type, int position, Utils.Consumer<Boolean> callback) {
        switch (type) {
            case 20:
                AppRouter.openCocosByPosition(ActivityUtils.getTopActivity(), position);
                if (callback != null) {
                    callback.accept(true);
                }
                break;
            case 21:
                AppRouter.openVideoByPosition(ActivityUtils.getTopActivity(), position);
                if (callback != null) {
                    callback.accept(true);
                }
                break;
            case 24:
                AppRouter.openSpeakingWord(ActivityUtils.getTopActivity(), position);
                if (callback != null) {
                    callback.accept(true);
                }
                break;
            case 26:
                AppRouter.openSing(ActivityUtils.getTopActivity(), position);
                if (callback != null) {
                    callback.accept(true);
                }
                break;
            default:
                if (callback != null) {
                    callback.accept(false);
                }
        }
    }

    public static void sendModuleVideoEvent(String eventName, long seconds, long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Unlike Stay time, playback time is always included, even when it is 0.
            map.put("Video playback time", String.valueOf(seconds));
            map.put("Course_ID", String.valueOf(lessonId));
            map.put("Course_Name", courseName);
            map.put("Level_Name", levelName);
            map.put("Week_Name", weekName);

            map.put("Module_ID", String.valueOf(moduleId));
            map.put("Module_Name", moduleName);
            AnalyticsTracker.trackEvent(eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackModuleVideoWatchTime(long seconds, long lessonId, String courseName, String levelName, String weekName, long moduleId, String moduleName) {
        sendModuleVideoEvent("Total module video watch time", seconds, lessonId, courseName, levelName, weekName, moduleId, moduleName);
    }
}
