/*
 * Runs several independent network flows and reports each through its own LiveData. The first is a
 * multi-file upload behind a storage-permission check. The others are an app-version check, a
 * delayed home refresh that first replays a cached banner, and a speech-config fetch that writes
 * decoded settings to a file. The upload flow keeps shared state: uploadTotal, failedMessages and
 * uploadedUrls collect per-index results and are turned into one LiveData emission once every file
 * has reported. uploadTotal must be set before uploadFiles runs, and both public upload entry
 * points do that in their permission callbacks.
 */
package com.fenlarix.english.common.ui;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.component.mvvm.BaseFragment;
import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.common.ui.bean.ActivityBanner;
import com.fenlarix.english.common.ui.bean.ConfigResponse;
import com.fenlarix.english.common.ui.bean.MessageResponse;
import com.fenlarix.english.common.ui.bean.VersionLatestResponse;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.ui.callback.ResponseObserver;
import app.constant.ApiConfig;
import app.network.observer.ApiResultObserver;
import app.network.service.UserApiService;
import app.permission.PermissionHelper;
import app.usercache.UserManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class CommonViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Emitted only when every file failed, with messages in the order of the input paths.
     */
    public MutableLiveData<List<String>> failedUploadsLiveData = new MutableLiveData<>();

    /**
     * Emitted when at least one file succeeded, with URLs in input-path order.
     */
    public MutableLiveData<List<String>> uploadedUrlsLiveData = new MutableLiveData<>();

    /**
     * Keyed by each path's position in the input list, so results that arrive in any order can be
     * put back in order.
     */
    public volatile Map<Integer, String> failedMessages = new HashMap<>();
    public volatile Map<Integer, String> uploadedUrls = new HashMap<>();

    public MutableLiveData<ApiResponse<VersionLatestResponse>> latestVersionLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<VersionLatestResponse>> latestVersionErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<MessageResponse> messageLiveData = new MutableLiveData<>();

    public MutableLiveData<ApiResponse<VersionLatestResponse>> latestVersionResultLiveData = new MutableLiveData<>();

    public MutableLiveData<ActivityBanner> bannerLiveData = new MutableLiveData<>();

    /**
     * Stays -1 until an upload starts; map sizes can never sum to -1, so dispatchUploadResults
     * publishes nothing before an entry point sets it.
     */
    public int uploadTotal = -1;

    /** The speech settings' fetch: done (the config), or the server's message. */
    public MutableLiveData<ConfigResponse> successLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public CommonViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * After delay ms on the UI thread, the cached home banner is published first so the UI can
     * show it before any network reply. Observable.concat then subscribes to the version request
     * only after the user-status request completes, and both results go to one ResponseObserver.
     */
    private void fetchHomeDataDelayed(long delay) {
        ThreadUtils.runOnUiThreadDelayed(() -> {

            try {
                // A missing or unparsable cached banner is swallowed below, so the network
                // requests still run.
                String json = SPUtils.getInstance("sp_clear_cache").getString("key_banner_home_dialog", "");
                if (!StringUtils.isTrimEmpty(json)) {
                    ActivityBanner banner = GsonUtils.fromJson(json, ActivityBanner.class);
                    bannerLiveData.setValue(banner);
                }
            } catch (Exception e) {
            }

            Observable.concat(
                    model.create2(UserApiService.class).getUserStatus(MapUtils.newHashMap(Pair.create("userId", UserManager.getInstance().getUserId()))),
                    model.create2(UserApiService.class).getAppVersion()
            ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver(CommonViewModel.this));
        }, delay);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * Looks the type up from the file name's extension in the JDK map; for an unknown extension
     * such as "a.xyz" it falls back to application/octet-stream.
     */
    private String guessMimeType(String path) {
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(path);
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    /**
     * Both maps are cleared before the empty check, so an empty list leaves no stale results and
     * publishes nothing. Otherwise one multipart request is sent per file, and results arrive
     * independently.
     */
    private void uploadFiles(List<String> paths) {
        failedMessages.clear();
        uploadedUrls.clear();

        if (CollectionUtils.isEmpty(paths))
            return;

        for (int i = 0; i < paths.size(); i++) {
            final String filePath = paths.get(i);

            final File file = new File(filePath);

            // A missing file counts as a failure right away, and dispatch is called in case it is
            // the last result still outstanding.
            if (!file.exists()) {
                failedMessages.put(i, "file is not exist");
                dispatchUploadResults();
                continue;
            }

            // The index is captured as final so each callback records its result under its own
            // path's position.
            final int index = i;

            final MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.get(guessMimeType(filePath)),
                                    file))
                    .addFormDataPart("category", ApiConfig.getCurrentEnvironment().isEnglish() ? "english" : "test_video")
                    .build();

            model.create2(UserApiService.class).uploadFile(requestBody).compose(model.rxTransformer())
                    .subscribe(new ApiResultObserver<ApiResponse<String>>() {

                        @Override
                        public void handleResult(ApiResponse data) {
                            failedMessages.put(index, data.getMessage());
                            dispatchUploadResults();
                        }

                        @Override
                        public void handleSuccess(ApiResponse<String> data) {
                            uploadedUrls.put(index, data.getData());
                            dispatchUploadResults();
                        }
                    });
        }
    }

    /**
     * Example: with 3 paths, where path 1 is missing and paths 0 and 2 upload, the maps hold {1}
     * and {0,2}. Their sizes sum to 3, so uploadedUrlsLiveData gets [url0, url2]. If all 3 fail,
     * failedUploadsLiveData gets the 3 messages instead.
     */
    private void dispatchUploadResults() {
        List<String> failedMessageList = new ArrayList<>();
        List<String> uploadedUrlList = new ArrayList<>();
        if (failedMessages.size() + uploadedUrls.size() == uploadTotal) {
            for (int i = 0; i < uploadTotal; ++i) {
                if (failedMessages.containsKey(i))
                    failedMessageList.add(failedMessages.get(i));
            }

            for (int i = 0; i < uploadTotal; ++i) {
                if (uploadedUrls.containsKey(i))
                    uploadedUrlList.add(uploadedUrls.get(i));
            }

            // With mixed results, only the URL list is published; the failure messages are not
            // emitted.
            if (failedMessages.size() == uploadTotal)
                failedUploadsLiveData.setValue(failedMessageList);
            else
                uploadedUrlsLiveData.setValue(uploadedUrlList);
        }
    }

    /**
     * If permission is denied, nothing is uploaded and no LiveData is emitted. uploadTotal is set
     * before uploadFiles because dispatchUploadResults compares against it.
     */
    public void uploadFilesFromActivity(BaseActivity activity, final List<String> filePaths) {
        new PermissionHelper(activity)
                .requestStorage(granted -> {
                    if (granted) {
                        uploadTotal = filePaths.size();
                        uploadFiles(filePaths);
                    }
                });

    }

    public void uploadFilesFromFragment(BaseFragment fragment, final List<String> filePaths) {
        new PermissionHelper(fragment)
                .requestStorage(granted -> {
                    if (granted) {
                        uploadTotal = filePaths.size();
                        uploadFiles(filePaths);
                    }
                });
    }

    public MutableLiveData<List<String>> getUploadedUrlsLiveData() {
        return uploadedUrlsLiveData;
    }

    public MutableLiveData<List<String>> getFailedUploadsLiveData() {
        return failedUploadsLiveData;
    }

    public MutableLiveData<ApiResponse<VersionLatestResponse>> getLatestVersionErrorLiveData() {
        return latestVersionErrorLiveData;
    }

    public MutableLiveData<ApiResponse<VersionLatestResponse>> getLatestVersionLiveData() {
        return latestVersionLiveData;
    }

    /**
     * 获取最新的app版本信息
     * 需要使用 getLatestVersionLiveData
     */
    public void fetchLatestVersion() {
        model.create2(UserApiService.class).getAppVersion().compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<VersionLatestResponse>>() {
                    @Override
                    public void handleResult(ApiResponse<VersionLatestResponse> data) {
                        getLatestVersionErrorLiveData().setValue(data);
                    }

                    @Override
                    public void handleSuccess(ApiResponse<VersionLatestResponse> data) {
                        getLatestVersionLiveData().setValue(data);
                    }
                });
    }

    public void refreshHomeData() {
        fetchHomeDataDelayed(500);
    }

    /**
     * Sends userId and type as the request map; neither observer callback acts on the response.
     */
    public void fetchMessageByType(int type) {
        try {
            model.create2(UserApiService.class).getMessage(
                    MapUtils.newHashMap(
                            Pair.create("userId", UserManager.getInstance().getUserId()),
                            Pair.create("type", type)
                    )
            ).compose(model.rxTransformer()).subscribe(new ApiResultObserver<ApiResponse<String>>() {
                @Override
                public void handleResult(ApiResponse<String> data) {
                }

                @Override
                public void handleSuccess(ApiResponse<String> data) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<ConfigResponse> getSuccessLiveData() {
        return successLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    public void initSpeech() {
        checkSpeechAccess();
    }

    /**
     * Fetches the speech service's settings (the config's xfValue) into the "speech" file that
     * the lessons need before they open.
     */
    public void checkSpeechAccess() {
        model.create2(UserApiService.class).getConfig().compose(model.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<ConfigResponse>>() {
                    @Override
                    public void handleResult(ApiResponse<ConfigResponse> data) {
                        errorLiveData.setValue(data.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<ConfigResponse> data) {
                        // xfValue is Base64; the decoded bytes become a string in the platform
                        // default charset. The file is written before successLiveData is set, so
                        // observers that react to success can already read it.
                        String settings = new String(EncodeUtils.base64Decode(data.getData().getXfValue()));
                        FileIOUtils.writeFileFromString(PathUtils.join(PathUtils.getInternalAppFilesPath(), ConfigResponse.SPEECH_FILE), settings);
                        successLiveData.setValue(data.getData());
                    }
                });
    }
}
