/*
 * Runs a one-off app version check from most activities and shows the update dialog on the top
 * activity. checkUpdateForActivity filters by the activity's simple class name and by isChecking,
 * sets isChecking, then calls checkUpdate. checkUpdate observes the CommonViewModel's error and
 * result LiveData with the activity as lifecycle owner and then calls fetchLatestVersion. An error
 * clears isChecking so a later activity can retry; a result keeps it set and hands the data to
 * showUpdateDialog, which stops early once dialogShown is set. The flags are static, so they are
 * shared by every activity in the process.
 */
package app.update.check;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fenlarix.english.common.lib.update.AppUpdateDialog;
import com.fenlarix.english.common.lib.update.AppUpdateDialogBean;
import com.fenlarix.english.common.ui.CommonViewModel;
import com.fenlarix.english.common.ui.bean.VersionLatestResponse;

import app.ui.callback.dialog.DialogController;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * App更新检查工具类
 */
public class AppUpdateChecker {
    
    /**
     * Compared with getSimpleName(), so a class with this simple name in any package is also
     * skipped.
     */
    public static final String SPLASH_ACTIVITY_NAME = "SplashActivity";
    public static final String COURSE_LIST_ACTIVITY_NAME = "CourseListActivity";
    /**
     * Set before the request and cleared only by an error or an exception, so at most one request
     * runs at a time across all activities.
     */
    public static boolean isChecking;
    /**
     * Once true, every later showUpdateDialog call returns before building a dialog.
     */
    public static boolean dialogShown;
    public static boolean pendingCheck;
    /** Whether the update dialog is on screen now; the dialog sets and clears it. */
    public static boolean isUpdateDialogShowing;


    /**
     * 检查应用更新
     * 
     * @param activity 用于获取ViewModel并观察数据的FragmentActivity
     */
    public static void checkUpdate(FragmentActivity activity) {
        // 获取ViewModel
        CommonViewModel viewModel = new ViewModelProvider(activity).get(CommonViewModel.class);
        
        // 监听错误回调
        viewModel.getLatestVersionErrorLiveData().observe(activity, errorMessage -> {
            // 请求错误，重置标志
            isChecking = false;
        });
        
        // 监听数据回调
        viewModel.getLatestVersionLiveData().observe(activity, versionData -> {
            // 拿到数据后保持为检查状态，不再重复请求
            isChecking = true;
            // getData() may be null; showUpdateDialog returns early on null. No dismiss callback
            // is passed on this path.
            showUpdateDialog(versionData.getData(), null);
        });
        
        // 发起请求
        viewModel.fetchLatestVersion();
    }
    
    /**
     * 检查当前Activity是否需要检查更新
     * 
     * @param activity 当前Activity
     */
    public static void checkUpdateForActivity(@NonNull Activity activity) {
        String activityName = activity.getClass().getSimpleName();
        
        // SplashActivity 不在此处检测
        if (activityName.equals(SPLASH_ACTIVITY_NAME)) {
            return;
        }
        
        // CourseListActivity 不在此处检测
        if (activityName.equals(COURSE_LIST_ACTIVITY_NAME)) {
            return;
        }
        
        // 防止重复调用
        if (isChecking) {
            return;
        }

        // If the activity is not a FragmentActivity, the cast throws ClassCastException, which is
        // caught here and clears isChecking so a later activity can retry.
        try {
            isChecking = true;
            checkUpdate((FragmentActivity) activity);
        } catch (Exception e) {
            e.printStackTrace();
            isChecking = false; // 发生异常时重置标志
        }
    }
    
    /**
     * 显示更新弹窗
     * 
     * @param versionLatest 版本信息
     * @param onDialogDismiss 传给更新弹窗的回调
     */
    public static void showUpdateDialog(VersionLatestResponse versionLatest, DialogController<Object> onDialogDismiss) {
        try {
            if (dialogShown) {
                return;
            }
            if (versionLatest == null) {
                return;
            }
            
            // 升级类型为 2 时不弹窗
            if (versionLatest.getUpgradeType() == 2) {
                return;
            }
            AppUpdateDialogBean bean = new AppUpdateDialogBean(versionLatest.getUpgradeExplain(),
                    versionLatest.getVersionNo(),
                    versionLatest.getUpgradeType(),
                    versionLatest.getApkUrl(),
                    versionLatest.getButtonExplain()
            );
            // Shown on the activity returned by ActivityUtils.getTopActivity(), not the activity that started the check.
            AppUpdateDialog.Companion.showDialog(ActivityUtils.getTopActivity(), bean, onDialogDismiss);
            // Set only after showDialog returns without throwing; if it throws, the flag stays
            // false and a later result can still show the dialog.
            dialogShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface Callback2 {
        void call();
    }
}
