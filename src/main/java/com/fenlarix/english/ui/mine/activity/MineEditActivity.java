/*
 * Loads the signed-in user's profile into a form, lets the avatar be replaced by an uploaded
 * picture and the birthday by a picker, and sends the edited values back as one update. The
 * user-info LiveData has two roles, told apart by saved: before a save it fills the form, and
 * after getBio yields a result it carries the reloaded profile, which is stored and announced
 * before the page closes. avatar is shared by the loaded profile, the upload result and save, so
 * whichever set it last is what gets sent. initData uses viewModel and initListener uses the views
 * found in initData, so initViewModel, initData and initListener must run in that order.
 */
package com.fenlarix.english.ui.mine.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.pictureselector.LaPictureSelectorSheetDialog;
import com.fenlarix.english.common.ui.CommonViewModel;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.lib.event.MineEditEventBean;
import com.fenlarix.english.ui.mine.bean.UserUpdateRequest;
import com.fenlarix.english.ui.mine.viewmodel.UserViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import app.datepicker.BirthdayPicker;
import app.gift.ImageLoader;
import app.gift.ToastHelper;
import app.usercache.UserManager;

/**
 * The child's profile: the signed-in user's English name, avatar (uploaded from the picture
 * selector), birthday and gender, saved through updateUser; the Me tab is told of the new values.
 */
@Route(path = "/app/mine/edit")
public class MineEditActivity extends BaseActivity {

    public UserViewModel viewModel;
    public CommonViewModel commonViewModel;
    public EditText mName;
    public TextView mBirthday;
    public RadioGroup mGender;
    /**
     * The URL that save sends: first the loaded profile's, then the URL from each finished upload.
     */
    public String avatar;
    /**
     * Turns true on the first getBio result and is never reset, so every user-info delivery after
     * it takes the store-and-finish path.
     */
    public boolean saved;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_edit;
    }

    @Override
    public void initData() {
        mName = findViewById(R.id.et_name);
        mBirthday = findViewById(R.id.tv_birthday);
        mGender = findViewById(R.id.rg_gender);
        // The answer arrives through getUserInfo, whose observer is added in initListener.
        viewModel.requestUserInfo();
    }

    @Override
    public void initListener() {
        viewModel.getUserInfo().observe(this, user -> {
            if (saved) {
                // The saved values, kept as the signed-in user's, reach the Me tab.
                UserManager.getInstance().saveLoginUserInfo(user);
                // The event is built with no arguments, so it signals only that the profile
                // changed.
                EventBus.getDefault().post(new MineEditEventBean());
                finish();
                return;
            }
            showUser(user);
        });
        viewModel.getBio().observe(this, result -> {
            saved = true;
            viewModel.requestUserInfo();
        });
        viewModel.getAvatarUrl().observe(this, ToastHelper::showToastText);
        commonViewModel.getUploadedUrlsLiveData().observe(this, urls -> {
            // Only the first URL is used; each pick uploads a single file (see the singletonList
            // below).
            avatar = urls.get(0);
            ImageLoader.load(this, avatar, (ImageView) findViewById(R.id.iv_avatar));
        });
        findViewById(R.id.iv_avatar).setOnClickListener(v -> LaPictureSelectorSheetDialog.showSingleSelect(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // getRealPath gives the local path of the one picked item; the resulting URLs come
                // back through getUploadedUrlsLiveData.
                commonViewModel.uploadFilesFromActivity(MineEditActivity.this, Collections.singletonList(result.get(0).getRealPath()));
            }

            // Cancelling leaves the current avatar unchanged.
            @Override
            public void onCancel() {
            }
        }));
        // The picked date is written as yyyy-MM-dd, for example 2015-03-09, and that text is what
        // save sends as the birthday.
        mBirthday.setOnClickListener(v -> new BirthdayPicker(this, (date, view) -> mBirthday.setText(TimeUtils.date2String(date, "yyyy-MM-dd"))).pickerView.show());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void showUser(UserInfoBean user) {
        avatar = user.avatar;
        ImageLoader.load(this, avatar, (ImageView) findViewById(R.id.iv_avatar));
        mName.setText(user.babyNameEn);
        mBirthday.setText(user.birthday);
        // Gender 2 shows the girl button; any other value, including 0, shows the boy button.
        mGender.check(user.gender == 2 ? R.id.rb_girl : R.id.rb_boy);
    }

    private void save() {
        UserUpdateRequest request = new UserUpdateRequest();
        request.setId(UserManager.getInstance().getUserId());
        request.setAvatar(avatar);
        // The name is trimmed, so "  Bella " is sent as "Bella".
        request.setBabyNameEn(mName.getText().toString().trim());
        request.setBirthday(mBirthday.getText().toString());
        // Gender is sent as 2 for the girl button and 1 otherwise, so a form with neither button
        // checked saves as 1.
        request.setGender(mGender.getCheckedRadioButtonId() == R.id.rb_girl ? 2 : 1);
        // Nothing here waits for the update; the page closes only after getBio yields a result and
        // the reloaded profile arrives.
        viewModel.updateUser(request);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel2(UserViewModel.class);
        commonViewModel = getViewModel2(CommonViewModel.class);
        bindViewModels(viewModel, commonViewModel);
    }
}
