/*
 * Sends messages from native code to the Cocos page and serves the page's storage and HTTP
 * requests. Each outgoing message is a JSON object with an action name and a param map, delivered
 * through WebManager.callJs to the page's callCocos function under uniqueId. Until the lesson
 * delegate calls setBridge and setUniqueId, messages are dropped. Storage keeps one file per key
 * in a folder named by the current user id, does its file work on a single-thread background pool
 * and replies with TiGoStorageSuccess. HTTP calls go through RetrofitClient and reply with
 * TiGoHttp, echoing the request's unique value.
 */
package com.fenlarix.english.ui.cocos;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.eventbus.CourseSpeedEvent;
import com.fenlarix.english.lib.event.LessonDetaiEventBean;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import component.web.WebManager;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.network.observer.ApiResultObserver;
import app.usercache.UserManager;
import app.lesson.course.award.LessonDataHelper;
import app.network.api.ApiService;
import app.common2.CacheFileHelper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CocosViewModel extends BaseViewModel<RetrofitClient> {
  /**
   * Stays null until setBridge runs, and while it is null every notify method sends nothing.
   */
  public WebManager bridge;
  /**
   * Page key passed to callJs, separate from the per-request unique values that replies echo back.
   */
  public String uniqueId;

  public CocosViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Sends a whole map as data: the file-name-to-contents map from a getAll read, or null when the
   * method was not get.
   */
  private void notifyStorageSuccess(String unique, HashMap<String, Object> map) {
    try {
      HashMap<String, Object> params = MapUtils.newHashMap(
          Pair.create("data", map), Pair.create("unique", unique));
      String callParams = GsonUtils.toJson(MapUtils.newHashMap(
          Pair.create("action", "TiGoStorageSuccess"),
          Pair.create("param", params)));
      if (bridge != null) {
        bridge.callJs(uniqueId, "callCocos", callParams);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * code and message become strings, so a null message arrives as the text "null"; data passes
   * through unchanged.
   */
  private void notifyHttpResult(String unique, int code, String msg, String data) {
    try {
      HashMap<String, Object> params = MapUtils.newHashMap(
          Pair.create("unique", unique),
          Pair.create("code", String.valueOf(code)),
          Pair.create("message", String.valueOf(msg)),
          Pair.create("data", data));
      String callParams = GsonUtils.toJson(MapUtils.newHashMap(
          Pair.create("action", "TiGoHttp"),
          Pair.create("param", params)));
      if (bridge != null) {
        LogUtils.i("Cocos", "callJsHttp="+callParams);
        bridge.callJs(uniqueId, "callCocos", callParams);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same TiGoStorageSuccess action, but data is a single string: a file's contents, "" after other
   * operations, or null for an unknown method.
   */
  private void notifyLargeStorage(String unique, String data) {
    try {
      HashMap<String, Object> params = MapUtils.newHashMap(
              Pair.create("data", data),
              Pair.create("unique", unique));
      String callParams = GsonUtils.toJson(MapUtils.newHashMap(
              Pair.create("action", "TiGoStorageSuccess"),
              Pair.create("param", params)));
      if (bridge != null) {
        LogUtils.e("print", "callJsLarge="+callParams);
        bridge.callJs(uniqueId, "callCocos", callParams);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Example: values {0.5, 9.8, 0.1} send param tg_x "0.5", tg_y "9.8" and tg_z "0.1"; arrays
   * shorter than three send nothing, and entries past the third are not sent.
   */
  public void startMotion(float[] values) {
    try {
      if (values != null && values.length >= 3) {
        HashMap<String, Object> params = MapUtils.newHashMap(
                Pair.create("tg_x", String.valueOf(values[0])),
                Pair.create("tg_y", String.valueOf(values[1])),
                Pair.create("tg_z", String.valueOf(values[2])));
        String callParams = GsonUtils.toJson(MapUtils.newHashMap(
                Pair.create("action", "TiGoStartMotion"),
                Pair.create("param", params)));
        if (bridge != null) {
          bridge.callJs(uniqueId, "callCocos", callParams);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends an empty param map; the delegate calls it when the native star effect ends.
   */
  public void playStarsAnimation() {
    try {
      HashMap<String, Object> params = MapUtils.newHashMap();
      String callParams = GsonUtils.toJson(MapUtils.newHashMap(
              Pair.create("action", "TiGoStarsAnimation"),
              Pair.create("param", params)));
      if (bridge != null) {
        bridge.callJs(uniqueId, "callCocos", callParams);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The request fields method, key, value, unique and getAll are cast to String. A getAll of "1"
   * reads every file for the user, and any other value, including none, handles one key. A request
   * without method, or a single-key request without key, gets no reply.
   */
  public void handleStorageRequest(final Map<String, Object> param) {
    try {
      final String method = (String) param.get("method");
      if (method == null) return;
      final String getAll = (String) param.get("getAll");
      final String unique = (String) param.get("unique");
      if (StringUtils.isTrimEmpty(getAll) || !StringUtils.equals(getAll, "1")) {
        final String storageMethod = (String) param.get("method");
        final String key = (String) param.get("key");
        if (key == null || storageMethod == null) return;
        final String value = (String) param.get("value");
        final String uniqueId = (String) param.get("unique");
        String user = String.valueOf(UserManager.getInstance().getUserId());
        // Example: user id 42 and key "score" give storageDir/42/score.
        final String userDir = CacheFileHelper.getStorageDir() + File.separator + user;
        final String path = userDir + File.separator + key;
        // Keys that resolve outside the user folder are refused with no reply; if the canonical
        // path lookup throws, the outer catch ends the request.
        if (!isInsideDir(new File(userDir), new File(path))) return;
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
          @Override
          public String doInBackground() throws Throwable {
            // Returns the contents for get, or "" when the file is missing; "" for put, remove and
            // clear; and null for any other method. onSuccess sends the result back with the
            // request's unique.
            if ("get".equalsIgnoreCase(storageMethod)) {
              if (FileUtils.isFileExists(path)) {
                return FileIOUtils.readFile2String(path);
              } else {
                return "";
              }
            } else if ("put".equalsIgnoreCase(storageMethod)) {
              if (FileUtils.isFileExists(path)) {
                FileUtils.delete(path);
                FileIOUtils.writeFileFromString(path, value);
              } else {
                FileIOUtils.writeFileFromString(path, value);
              }
              return "";
            } else if ("remove".equalsIgnoreCase(storageMethod)) {
              if (FileUtils.isFileExists(path)) {
                FileUtils.delete(path);
              }
              return "";
            } else if ("clear".equalsIgnoreCase(storageMethod)) {
              // clear deletes the whole storage directory, including every user folder under it.
              if (FileUtils.isFileExists(CacheFileHelper.getStorageDir())) {
                FileUtils.delete(CacheFileHelper.getStorageDir());
              }
              return "";
            }
            return null;
          }

          @Override
          public void onSuccess(String s) {
            notifyLargeStorage(uniqueId, s);
          }
        });
      } else {
        final String user = String.valueOf(UserManager.getInstance().getUserId());
        // The file list is taken on the calling thread; only reading the contents happens in the
        // background.
        final List<File> files = FileUtils.listFilesInDir(CacheFileHelper.getStorageDir() + File.separator + user);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<HashMap<String, Object>>() {
          @Override
          public HashMap<String, Object> doInBackground() throws Throwable {
            // Map keys are file names, which are the same keys used by put; any method other than
            // get replies with null data.
            if ("get".equalsIgnoreCase(method)) {
              HashMap<String, Object> resultMap = new HashMap<>();
              for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                if (FileUtils.isFileExists(file.getAbsolutePath())) {
                  resultMap.put(file.getName(), FileIOUtils.readFile2String(file.getAbsolutePath()));
                }
              }
              return resultMap;
            }
            return null;
          }

          @Override
          public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
            notifyStorageSuccess(unique, stringObjectHashMap);
          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Both paths are resolved canonically, so ".." segments are applied before comparing. With base
   * /s/42, key "a" gives /s/42/a and passes, key "../43/a" gives /s/43/a and fails, and an empty
   * key resolves to /s/42 itself, which lacks the trailing separator and fails.
   */
  private static boolean isInsideDir(File base, File target) throws IOException {
    String basePath = base.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    return targetPath.startsWith(basePath + File.separator);
  }

  /**
   * The delegate calls this once, after the loading overlay hides.
   */
  public void notifyLoaded() {
    try {
      HashMap<String, Object> params = MapUtils.newHashMap(
          Pair.create("name", "loaded"));
      String callParams = GsonUtils.toJson(MapUtils.newHashMap(
          Pair.create("action", "TiGoLifecycle"),
          Pair.create("param", params)));
      if (bridge != null) {
        bridge.callJs(uniqueId, "callCocos", callParams);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Null params become an empty map. Both result callbacks forward code, message and data to the
   * page with the same unique.
   */
  public void fetchApi(final String unique, String url, Map<String, Object> params) {
    if (params == null){
      params = new HashMap<>();
    }
    mRepository.create2(ApiService.class)
        .getDynamicUrl(url, params)
        .compose(mRepository.applySchedulers())
        .subscribe(new ApiResultObserver<ApiResponse<String>>() {
          @Override
          public void handleResult(ApiResponse<String> accountInfoResp) {
            notifyHttpResult(unique, accountInfoResp.getCode(), accountInfoResp.getMessage()
                    , accountInfoResp.getData());
          }

          @Override
          public void handleSuccess(ApiResponse<String> handleSuccessResp) {
            notifyHttpResult(unique, handleSuccessResp.getCode(), handleSuccessResp.getMessage()
                    , handleSuccessResp.getData());
          }
        });
  }

  /**
   * Supplies the shared RetrofitClient that the request methods use as mRepository.
   */
  @Override
  public RetrofitClient createRepository() {
    return RetrofitClient.getInstance();
  }

  public void postApi(final String unique, final String url, Map<String, Object> params) {
    if (params == null){
      params = new HashMap<>();
    }
    // URLs containing api/reward/info are dropped here, and no reply is sent to the page.
    if (url != null && url.contains("api/reward/info")) return;
    mRepository.create2(ApiService.class)
            .postDynamicUrl(url, params)
            .compose(mRepository.applySchedulers())
            .subscribe(new ApiResultObserver<ApiResponse<String>>() {
              @Override
              public void handleResult(ApiResponse<String> accountInfoResp) {
                notifyHttpResult(unique, accountInfoResp.getCode(), accountInfoResp.getMessage()
                        , accountInfoResp.getData());
              }

              @Override
              public void handleSuccess(ApiResponse<String> handleSuccessResp) {
                notifyHttpResult(unique, handleSuccessResp.getCode(), handleSuccessResp.getMessage()
                        , handleSuccessResp.getData());
                // After a successful api/course/speed post, a lesson detail event goes to the
                // default EventBus, and a CourseSpeedEvent carrying the lesson finish banner goes
                // to the courseSpeedEvents channel.
                if (!url.contains("api/reward/info") && url.contains("api/course/speed")){
                  EventBus.getDefault().post(new LessonDetaiEventBean());
                  CourseSpeedEvent courseSpeedEvent = new CourseSpeedEvent();
                  courseSpeedEvent.setActivityBanner(LessonDataHelper.getLessonFinishBanner());
                  EventBusUtils.observeChannel(AppEvents.courseSpeedEvents).post(courseSpeedEvent);
                }
              }
            });

  }

  /**
   * The lesson delegate calls this during page setup, together with setUniqueId.
   */
  public void setBridge(WebManager manager) {
    bridge = manager;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }
}
