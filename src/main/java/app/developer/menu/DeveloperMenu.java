/*
 * Builds the developer menu entries according to the current ApiConfig environment. Release gets
 * an empty list. Other environments get a settings shortcut and three test pages, and debug adds
 * five more pages after those. Each entry pairs a label with either a click lambda or a page
 * instance.
 */
package app.developer.menu;

import com.fenlarix.english.ui.developer.base.DeveloperEntity;
import com.fenlarix.english.ui.developer.test.AutoDeleteUserTest;
import com.fenlarix.english.ui.developer.test.AutoRegistTest;
import com.fenlarix.english.ui.developer.test.CocosTest;
import com.fenlarix.english.ui.developer.test.OpenCourseTest;
import com.fenlarix.english.ui.developer.test.PaySubsTest;
import com.fenlarix.english.ui.developer.test.WebTest;
import com.fenlarix.english.ui.developer.test.ZHLTest;

import app.constant.ApiConfig;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class DeveloperMenu {

    public static List<DeveloperEntity> buildEntries() {
        List<DeveloperEntity> data = new ArrayList<>();

        // Returns the empty list rather than null, so callers can iterate it without a check.
        if (ApiConfig.getCurrentEnvironment().isRelease()) {
            return data;
        }

        data.add(new DeveloperEntity("Open setting", v -> {
            // Calls PermissionUtils.launchAppDetailsSettings() only when PermissionUtils.isGrantedDrawOverlays() returns false.
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                PermissionUtils.launchAppDetailsSettings();
            }
        }));

        // Both course entries use OpenCourseTest and differ only in the CourseOpenMode passed.
        data.add(new DeveloperEntity("Open all course by ID", new OpenCourseTest(OpenCourseTest.CourseOpenMode.ALL)));
        data.add(new DeveloperEntity("Open one course by ID", new OpenCourseTest(OpenCourseTest.CourseOpenMode.ONE)));
        data.add(new DeveloperEntity("Auto delete user", new AutoDeleteUserTest()));

        // Checked separately from isRelease, so an environment that is neither release nor debug
        // keeps only the four shared entries.
        if (ApiConfig.getCurrentEnvironment().isDebug()) {
            data.add(new DeveloperEntity("ZHL Playground", new ZHLTest()));
            data.add(new DeveloperEntity("Open web", new WebTest()));
            data.add(new DeveloperEntity("Open cocos", new CocosTest()));
            data.add(new DeveloperEntity("Pay Subs", new PaySubsTest()));
            data.add(new DeveloperEntity("Auto regist user", new AutoRegistTest()));
        }

        return data;
    }

    public static void prepare() {
    }

    public static String getTitle() {
        return "Developer Option";
    }
}
