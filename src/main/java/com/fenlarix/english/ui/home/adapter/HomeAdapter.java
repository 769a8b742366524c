/*
 * Binds the home feed. It has a header row, a banner carousel, course package images, an about
 * section, a slogan and a developer option entry. Each HomeBean subtype carries a view type, and
 * that view type chooses both the layout registered in the constructor and the bind method called
 * from convert. Each bind method casts the item to the subtype that matches its view type. Clicks
 * either open pages through ClickTracker and log events through PageTracker, or post a
 * MainSwitchEvent on the EventBus.
 */
package com.fenlarix.english.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.config.event.MainSwitchEvent;
import com.fenlarix.english.login.ui.bean.UserInfoBean;
import com.fenlarix.english.ui.home.bean.HomeAboutBean;
import com.fenlarix.english.ui.home.bean.HomeBannerBean;
import com.fenlarix.english.ui.home.bean.HomeBannerResp;
import com.fenlarix.english.ui.home.bean.HomeBean;
import com.fenlarix.english.ui.home.bean.HomeCoursePackageResp;
import com.fenlarix.english.ui.home.bean.HomeDeveloperOptionBean;
import com.fenlarix.english.ui.home.bean.HomeSloganBean;
import com.fenlarix.english.ui.home.bean.HomeTigoBean;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import app.analytics.PageTracker;
import app.usercache.UserManager;
import app.core.english.util.BackgroundUtils;
import app.core.english.util.ClickTracker;
import app.gift.ImageLoader;
import com.blankj.utilcode.util.BarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter(List<HomeBean> data) {
        super(data);
        addItemType(HomeBean.ITEM_TIGO_VIEW, R.layout.item_home_tigo);
        addItemType(HomeBean.ITEM_BANNER_VIEW, R.layout.item_home_banner);
        addItemType(HomeBean.ITEM_COURSE_PACKAGE_VIEW, R.layout.item_home_course_package);
        addItemType(HomeBean.ITEM_ABOUT_VIEW, R.layout.item_home_about);
        addItemType(HomeBean.ITEM_SLOGAN_VIEW, R.layout.item_home_slogan);
        addItemType(HomeBean.ITEM_DEVELOPER_OPTION, R.layout.item_home_developer_option);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean item) {
        // Dispatch uses the holder's view type, which comes from the item's getItemType, so every
        // type handled here must also be registered in the constructor.
        switch (helper.getItemViewType()) {
            case HomeBean.ITEM_TIGO_VIEW:
                bindTigo(helper, item);
                break;
            case HomeBean.ITEM_BANNER_VIEW:
                bindBanner(helper, item);
                break;
            case HomeBean.ITEM_SLOGAN_VIEW:
                bindSlogan(helper, item);
                break;
            case HomeBean.ITEM_COURSE_PACKAGE_VIEW:
                bindCoursePackage(helper, item);
                break;
            case HomeBean.ITEM_ABOUT_VIEW:
                bindAbout(helper, item);
                break;
            case HomeBean.ITEM_DEVELOPER_OPTION:
                bindDeveloperOption(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Header row: a spacer sized to BarUtils.getStatusBarHeight(), the title, and the avatar.
     */
    private void bindTigo(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        }
        HomeTigoBean bean = (HomeTigoBean) item;
        View view = helper.getView(R.id.view);

        // The cast requires the spacer's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight());
        } else {
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = BarUtils.getStatusBarHeight();
        }
        view.setLayoutParams(lp);


        TextView tv = helper.getView(R.id.tv);
        ImageView iv = helper.getView(R.id.iv);
        // BackgroundUtils.checkLogin decides whether the tap goes on. When it returns false
        // nothing is posted; when it returns true a MainSwitchEvent with value 2 is posted for a
        // subscriber to handle.
        iv.setOnClickListener(v -> {

            boolean isLogin = BackgroundUtils.checkLogin(getContext(), null);

            if (!isLogin) {
                return;
            }
            EventBus.getDefault().post(new MainSwitchEvent(2));

        });

        tv.setText(bean.getTitle());

        // 使用用户头像
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfoBean userInfo = UserManager.getInstance().getLoginUserInfo(UserInfoBean.class);
            // TextUtils.isEmpty is true for both null and "", so either case shows the default
            // portrait.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                ImageLoader.loadAvatar(view.getContext(), userInfo.getAvatar(), iv);
            } else {
                // Both branches set the default portrait explicitly, so a recycled row never keeps
                // the previous image.
                iv.setImageResource(R.drawable.en_mine_portrait);
            }
        } else {
            iv.setImageResource(R.drawable.en_mine_portrait);
        }
    }


    /**
     * XBanner
     */
    private void bindBanner(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        }
        HomeBannerBean bannerBean = (HomeBannerBean) item;
        XBanner xBanner = helper.getView(R.id.banner);

        // XBanner calls this once for each page. The model is one BannerInfoList, and its
        // getXBannerUrl value is loaded with 20dp corners converted to pixels.
        xBanner.loadImage((banner, model, view, position) -> {
            HomeBannerResp.BannerInfoList bean = (HomeBannerResp.BannerInfoList) model;
            ImageView iv = view.findViewById(R.id.iv);


            ImageLoader.loadRoundWithPlaceholder(view.getContext(), bean.getXBannerUrl(), iv, AutoSizeUtils.dp2px(getContext(), 20), R.drawable.en_co_shape_image_placeholder);
        });

        // 点击事件
        xBanner.setOnItemClickListener(((banner, model, view, position) -> {
            HomeBannerResp.BannerInfoList bean = (HomeBannerResp.BannerInfoList) model;
            if (null != bean) {
                Map<String, String> map = new HashMap<>();
                // The skip address is sent as the banner identifier, together with the zero-based
                // page position.
                map.put("BannerID", bean.getSkipUrl());
                map.put("BannerOrder", String.valueOf(position));
                PageTracker.trackWithParams("点击banner", map);
                // The same skip address that was tracked is then passed to ClickTracker for
                // navigation.
                ClickTracker.jumpTo(bean.getSkipUrl());
            }
        }));

        // 设置动画
        xBanner.setPageTransformer(Transformer.Default);
        // The loader and click listener are set before the data is handed over, so they are in
        // place when pages are built; a null or empty list comes straight from HomeBannerBean.
        xBanner.setBannerData(R.layout.item_home_item_banner, bannerBean.getData());

    }

    private void bindCoursePackage(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        }
        HomeCoursePackageResp.HomeCourseInfoList bean = (HomeCoursePackageResp.HomeCourseInfoList) item;
        ImageView iv = helper.getView(R.id.iv);
        // Only the image is bound; this row gets no click handler here, so skipUrl and type go
        // unused in this method.
        ImageLoader.load(iv.getContext(), bean.getImgUrl(), iv);
    }

    private void bindAbout(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        }
        HomeAboutBean bean = (HomeAboutBean) item;
        ImageView aboutIv = helper.getView(R.id.iv_about);
        ImageView attendIv = helper.getView(R.id.iv_how_to_attend);

        // Both images use 20dp rounded corners; the bean's getters turn a null address into an
        // empty string.
        ImageLoader.loadRound(aboutIv.getContext(), bean.getAboutUrl(), aboutIv, AutoSizeUtils.dp2px(aboutIv.getContext(), 20));
        ImageLoader.loadRound(attendIv.getContext(), bean.getAttendUrl(), attendIv, AutoSizeUtils.dp2px(attendIv.getContext(), 20));


        aboutIv.setOnClickListener(v -> {
            // ClickTracker.openPage receives page code 6 for the about image and 4 for the attend
            // image; only the attend click also logs an event.
            ClickTracker.openPage(getContext(), 6);
        });


        attendIv.setOnClickListener(v -> {
            ClickTracker.openPage(getContext(), 4);
            PageTracker.track("点击如何上课模块");
        });
    }

    private void bindSlogan(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        }
        HomeSloganBean bean = (HomeSloganBean) item;
        TextView tv = helper.getView(R.id.tv);
        tv.setText(bean.getSlogan());
    }

    private void bindDeveloperOption(BaseViewHolder helper, HomeBean item) {
        if (item == null) {
            return;
        }
        HomeDeveloperOptionBean bean = (HomeDeveloperOptionBean) item;
        TextView tv = helper.getView(R.id.tv);
        tv.setText(bean.getName());
    }
}
