/*
 * Developer page that marks lessons of a course package as completed on the server for the
 * logged-in user. In ONE mode the user enters a package id and a lesson id, and in ALL mode only a
 * package id. Text watchers copy each keystroke into package_id and lesson_id, and the button
 * handler checks them before calling getCourseList. That method runs one sequential Rx chain: load
 * the package's course list, keep the unlocked lesson ids, load each lesson's detail, and send one
 * progress update per unfinished module. When the chain completes, it clears the cached lesson
 * detail, posts a course-progress event and closes the page. initData uses the views that initView
 * looks up.
 */
package com.fenlarix.english.ui.developer.test;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.KeyboardUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.common.eventbus.CourseSpeedEvent;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.ui.lesson.bean.CourseContent;
import com.fenlarix.english.ui.lesson.bean.CourseList;
import com.fenlarix.english.ui.lesson.bean.CourseListRequest;
import com.fenlarix.english.ui.lesson.bean.CourseListResponse;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequestV2;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import app.network.model.ApiResponse;
import app.network.client.RetrofitClient;
import app.eventbus.EventBusUtils;
import app.eventbus.AppEvents;
import ui.touch.effect.ButtonEffects;
import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;
import app.network.api.ApiService;
import app.usercache.UserManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
@Keep
public class OpenCourseTest extends BaseDeveloperPage {

    /**
     * ONE completes a single chosen lesson and ALL completes every unlocked lesson of the package;
     * a null mode leaves every input hidden and no listener attached.
     */
    public enum CourseOpenMode {
        ONE, ALL
    }

    public EditText et_package;
    public EditText et_lesson;
    public TextView tv;
    public TextView tv_open_all;

    /**
     * Hold the current EditText text, replaced on every change by the text watchers; the second
     * concatMap stage reads package_id from this field, not from its packageId parameter.
     */
    public String package_id, lesson_id;
    /**
     * A new dialog is created for each accepted request and is dismissed in onComplete.
     */
    public LoadingLandscapeDialog loadingDialog;
    public CourseOpenMode type;

    /**
     * The mode is fixed here, and initView and initData both branch on it.
     */
    public OpenCourseTest(CourseOpenMode type) {
        this.type = type;
    }

    public int sysCount = 0;
    /**
     * 点击提交完成
     */
    private void getCourseList(String packageId, String lessonId) {
        // A user id of zero or less counts as not logged in, so no request is sent; the detail
        // request later sends this id as userId.
        if (UserManager.getInstance().getUserId() <= 0) {
            ToastHelper.showOtherToastText("login pls");
            return;
        }
        // isValid returns false when this key was last accepted less than 1500 ms ago, so a quick
        // double tap starts only one chain.
        if (!DebouncingUtils.isValid("OpenCourseTest", 1500)) return;
        loadingDialog = LoadingLandscapeDialog.createWithCancelable(true);
        loadingDialog.showDialog();
        CourseListRequest request = new CourseListRequest();
        // Callers pass only strings that isNumber accepted, so parseLong succeeds here.
        request.setPackageId(Long.parseLong(packageId));
        // concatMap subscribes to each inner Observable only after the previous one completes, so
        // detail requests and progress updates run one at a time, in list order.
        RetrofitClient.getInstance().create(ApiService.class)
            .getCourseListV10(request)
            .concatMap(new Function<ApiResponse<CourseListResponse>, Observable<String>>() {
                @Override
                public Observable<String> apply(ApiResponse<CourseListResponse> response) throws Throwable {
                    List<String> ids = new ArrayList<>();
                    // A missing response, missing data or empty course list leaves ids empty, and
                    // the chain then completes without further requests.
                    if (response != null && response.getData() != null && response.getData().getCourseList() != null && response.getData().getCourseList().size() > 0) {
                        List<CourseList> courseLists = response.getData().getCourseList();
                        for (CourseList clist : courseLists) {
                            if (clist != null) {
                                List<CourseContent> lessons = clist.getLessonList();
                                if (lessons != null && lessons.size() > 0) {
                                    for (CourseContent lesson : lessons) {
                                        if (lesson != null) {
                                            Long id = lesson.getLessonId();
                                            Integer lockbuy = lesson.getLockBuy();
                                            // Lessons with lockBuy equal to 1 are left out, and so
                                            // are lessons with a null id or a null lockBuy; for
                                            // example lessons (11, lockBuy 0), (12, lockBuy 1) and
                                            // (13, lockBuy null) give ids ["11"].
                                            if (id != null && lockbuy != null && lockbuy.intValue() != 1) {
                                                ids.add(String.valueOf(id));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // ALL mode passes a null lessonId and takes every collected id. In ONE mode
                    // the id must match as a string, so "011" does not match "11"; with no match
                    // the stream is empty, yet onComplete still runs and closes the page.
                    if (!TextUtils.isEmpty(lessonId)) {
                        if (ids.contains(lessonId)) {
                            return Observable.fromArray(new String[]{lessonId});
                        } else {
                            return Observable.fromIterable(new ArrayList<String>());
                        }
                    } else {
                        return Observable.fromIterable(ids);
                    }
                }
            })// 获取当前packageId中所有的parseLong(lessonId)
            .concatMap(new Function<String, Observable<ApiResponse<LessonDetailBean>>>() {
                @Override
                public Observable<ApiResponse<LessonDetailBean>> apply(String s) {
                    // Builds the detail query map from package id, lesson id and the current user
                    // id converted to a string.
                    HashMap<String, String> map = MapUtils.newHashMap(Pair.create("packageId", package_id), Pair.create("lessonId", s), Pair.create("userId", String.valueOf(UserManager.getInstance().getUserId())));
                    return RetrofitClient.getInstance().create(ApiService.class).getCourseDetail(map);
                }
            })// 根据lessonId获取courseId下的每个对象的详情
            .concatMap(new Function<ApiResponse<LessonDetailBean>, Observable<CourseProgressRequestV2>>() {
                @Override
                public Observable<CourseProgressRequestV2> apply(ApiResponse<LessonDetailBean> response) throws Throwable {
                    List<CourseProgressRequestV2> list = new ArrayList<>();
                    // A response without data emits no progress requests for that lesson.
                    LessonDetailBean bean = response.getData();
                    if (bean != null) {
                        long baseLessonId = bean.getBaseLessonId();
                        List<LessonDetailBean.LessonInfoListBean> modelList = bean.getModelList();
                        for (int i = 0; i < modelList.size(); i++) {
                            LessonDetailBean.LessonInfoListBean infoListBean = modelList.get(i);
                            if (infoListBean != null) {
                                // Example: modules with isOk 0, 2 and 1 give two requests, so a
                                // repeated run sends nothing for modules already at 2.
                                if (infoListBean.getIsOk() != 2) {// 当前状态是未完成时才进行完成
                                    // Sets status 2 for this module, keyed by the lesson's base
                                    // id, the package id, the module's modelId and its
                                    // lessonModelId.
                                    list.add(new CourseProgressRequestV2(baseLessonId, Long.parseLong(package_id), 2, infoListBean.getModelId(), infoListBean.getLessonModelId()));
                                }
                            }
                        }
                    }
                    return Observable.fromIterable(list);
                }
            })
            .concatMap(new Function<CourseProgressRequestV2, Observable<ApiResponse<String>>>() {
                @Override
                public Observable<ApiResponse<String>> apply(CourseProgressRequestV2 progressRequest) {
                    // One server update per module; the next module waits until this call
                    // completes.
                    return RetrofitClient.getInstance().create(ApiService.class).updateCourseSpeedV2(progressRequest);
                }
            })// updateCourseSpeedV2
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ApiResponse<String>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull ApiResponse<String> stringApiResponse) {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Drops any lesson detail cached under "LessonDetailBean", the same key
                    // PlaygroundTest writes.
                    CacheMemoryStaticUtils.remove("LessonDetailBean");
                    loadingDialog.dismiss();
                    // Notifies subscribers of the course-progress channel after all updates are
                    // done.
                    EventBusUtils.observeChannel(AppEvents.courseSpeedEvents).post(new CourseSpeedEvent());
                    finish();
                }
            });
    }


    /**
     * Returns true only if the text parses as a long; "", "12a" and "9223372036854775808" (one
     * above Long.MAX_VALUE) all give false.
     */
    private boolean isNumber(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        if (type == CourseOpenMode.ONE) {
            et_package.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // package_id always holds the whole current text, not only the changed part.
                    package_id = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_lesson.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    lesson_id = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tv.setText("Open one courses except paid");
            ButtonEffects.applyDefaultOrangeButton(tv, v -> {
                // Both ids must be present and numeric before any request starts.
                if (TextUtils.isEmpty(package_id) || TextUtils.isEmpty(lesson_id) || !isNumber(package_id) || !isNumber(lesson_id)) {
                    ToastHelper.showOtherToastText("input package_id & course id pls");
                } else {
                    // The keyboard is hidden before the loading dialog appears.
                    KeyboardUtils.hideSoftInput(activity);
                    getCourseList(package_id, lesson_id);
                }
            });
        } else if (type == CourseOpenMode.ALL) {
            et_package.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    package_id = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tv_open_all.setText("Open all courses except paid");
            ButtonEffects.applyDefaultOrangeButton(tv_open_all, v -> {
                // Only the package id is checked here; the lesson field is hidden in this mode.
                if (TextUtils.isEmpty(package_id) || !isNumber(package_id)) {
                    ToastHelper.showOtherToastText("input package id pls");
                } else {
                    KeyboardUtils.hideSoftInput(activity);
                    // A null lesson id selects every unlocked lesson of the package.
                    getCourseList(package_id, null);
                }
            });
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initView() {
        et_package = findViewById(R.id.et_package);
        et_lesson = findViewById(R.id.et_lesson);
        // This view's id comes from the pay module's R class, while the other ids come from the
        // app's R.
        tv = findViewById(com.fenlarix.english.pay.R.id.tv);
        tv_open_all = findViewById(R.id.tv_open_all);
        // Each mode shows only its own inputs and button.
        if (type == CourseOpenMode.ONE) {
            et_package.setVisibility(View.VISIBLE);
            et_lesson.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv_open_all.setVisibility(View.GONE);
        } else if (type == CourseOpenMode.ALL) {
            et_package.setVisibility(View.VISIBLE);
            et_lesson.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            tv_open_all.setVisibility(View.VISIBLE);
        } else {
            et_package.setVisibility(View.GONE);
            et_lesson.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            tv_open_all.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.developer_open_course;
    }

    @Override
    public String getTitle() {
        return "Open Course Test";
    }
}
