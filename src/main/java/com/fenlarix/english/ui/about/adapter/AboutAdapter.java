/*
 * Binds a mixed list of `HomeBean` rows into a RecyclerView, picking a layout from each row's item
 * type and a bind method for it in `convert`. Each bind method casts the item to the bean it
 * expects and wraps its work in try/catch, so a mismatched bean or failing call prints a stack
 * trace and leaves the row partly bound instead of crashing. About cards, course images and
 * banners open URLs through `Router` and log analytics. Course and banner clicks first pass
 * `BannerNavigator.requireLoginIfFree`, which can stop the navigation.
 */
package com.fenlarix.english.ui.about.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.ActivityBanner;
import com.fenlarix.english.ui.about.bean.AboutBannerBean;
import com.fenlarix.english.ui.about.bean.AboutBean;
import com.fenlarix.english.ui.about.bean.AboutInfo;
import com.fenlarix.english.ui.about.bean.AboutInfoResponse;
import com.fenlarix.english.ui.about.bean.AboutTitleBean;
import com.fenlarix.english.ui.about.bean.HomeBean;
import com.fenlarix.english.ui.about.bean.HomeCourseInfo;
import com.fenlarix.english.ui.about.bean.HomeDeveloperOptionBean;
import com.fenlarix.english.ui.about.bean.HomeSloganBean;
import com.stx.xhb.androidx.XBanner;

import app.analytics.AnalyticsLogger;
import app.gift.ImageLoader;
import app.ui.shape.SelectorBuilder;
import app.common2.BannerNavigator;
import app.gift.PriceSpanUtils;
import app.gift.Router;
import app.analytics.AnalyticsTracker;
import app.web.WebLauncher;
import com.blankj.utilcode.util.AdaptScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于
 */
public class AboutAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> {

    /**
     * Maps item type to layout; each item's reported type must be one of these, and type 4 has no
     * layout here.
     */
    public AboutAdapter(List<HomeBean> data) {
        super(data);
        addItemType(-1, R.layout.item_home_title);
        addItemType(0, R.layout.item_home_banner);
        addItemType(1, R.layout.item_home_course_free_system);
        addItemType(2, R.layout.item_home_course_regular_system);
        addItemType(3, R.layout.item_home_about);
        addItemType(5, R.layout.item_home_slogan);
        // Type 7 rows only inflate the placeholder layout, since `convert` has no case for 7.
        addItemType(7, R.layout.item_home_placeholder);
        addItemType(6, R.layout.item_home_developer_option);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBean item) {
        // Dispatches on the holder's view type, not on the item's class, so each bind method
        // trusts that the item matches its type; a mismatch throws inside that method's try block.
        switch (holder.getItemViewType()) {
            case -1:
                bindTitleView(holder, item);
                break;
            case 0:
                bindBannerView(holder, item);
                break;
            case 1:// 免费系统课
                bindCourseFreeView(holder, item);
                break;
            case 2:// 正规系统课
                bindCourseRegularView(holder, item);
                break;
            case 3:// 关于,如何上课，如何购买
                bindAboutView(holder, item);
                break;
            case 5:
                bindSloganView(holder, item);
                break;
            case 6:
                bindDeveloperOptionView(holder, item);
                break;
        }
    }

    /**
     * Fills up to three fixed slots in list order: entry 0 goes to `about`, entry 1 to `attend`
     * and entry 2 to `buy`. For example, a list of two fills `about` and `attend` and leaves `buy`
     * as the layout defines it. A null entry skips only its own slot, and entries after the third
     * are ignored.
     */
    private void bindAboutView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            AboutBean aboutBean = (AboutBean) item;
            if (aboutBean.getData() == null) {
                return;
            }

            if (aboutBean.getData().size() >= 1) {
                AboutInfo aboutInfo = aboutBean.getData().get(0);
                if (aboutInfo != null) {
                    FrameLayout aboutLayout = holder.getView(R.id.about);
                    aboutLayout.setVisibility(View.VISIBLE);

                    ImageView iVImage = holder.getView(R.id.iv_about);
                    ImageLoader.load(iVImage.getContext(), aboutInfo.getImgUrl(), iVImage);
                    holder.setText(R.id.tv_about, aboutInfo.getContentDesc());

                    // The lambda captures this slot's entry, so a click uses that entry's skip URL
                    // and type.
                    aboutLayout.setOnClickListener(v -> onAboutItemClick(aboutInfo));
                }
            }

            if (aboutBean.getData().size() >= 2) {
                AboutInfo aboutInfo = aboutBean.getData().get(1);
                if (aboutInfo != null) {
                    FrameLayout attendLayout = holder.getView(R.id.attend);
                    attendLayout.setVisibility(View.VISIBLE);

                    ImageView iVImage = holder.getView(R.id.iv_attend);
                    ImageLoader.load(iVImage.getContext(), aboutInfo.getImgUrl(), iVImage);
                    holder.setText(R.id.tv_attend, aboutInfo.getContentDesc());

                    attendLayout.setOnClickListener(v -> onAboutItemClick(aboutInfo));
                }
            }

            if (aboutBean.getData().size() >= 3) {
                AboutInfo aboutInfo = aboutBean.getData().get(2);
                if (aboutInfo != null) {
                    FrameLayout buyLayout = holder.getView(R.id.buy);
                    buyLayout.setVisibility(View.VISIBLE);

                    ImageView iVImage = holder.getView(R.id.iv_buy);
                    ImageLoader.load(iVImage.getContext(), aboutInfo.getImgUrl(), iVImage);
                    holder.setText(R.id.tv_buy, aboutInfo.getContentDesc());

                    buyLayout.setOnClickListener(v -> onAboutItemClick(aboutInfo));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindBannerView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            AboutBannerBean bannerBean = (AboutBannerBean) item;
            XBanner xBanner = holder.getView(R.id.banner);
            // Runs per page. The model is an element of `bannerBean.getData()` cast to
            // `BannerInfoList`; a null model loads an empty URL, so the placeholder appears with
            // the same 32pt rounding.
            xBanner.loadImage((XBanner banner, Object model, View view, int position) -> {
                AboutInfoResponse.BannerInfoList bannerInfo = (AboutInfoResponse.BannerInfoList) model;

                ImageView ivImage = view.findViewById(R.id.iv);
                if (bannerInfo != null) {
                    ImageLoader.loadRounded(view.getContext(), bannerInfo.getXBannerUrl(), ivImage, AdaptScreenUtils.pt2Px(32.0F), R.drawable.en_co_shape_image_placeholder);
                } else {
                    ImageLoader.loadRounded(view.getContext(), "", ivImage, AdaptScreenUtils.pt2Px(32.0F), R.drawable.en_co_shape_image_placeholder);
                }
            });
            xBanner.setOnItemClickListener((XBanner banner, Object model, View view, int position) -> {
                ActivityBanner bannerInfo = (AboutInfoResponse.BannerInfoList) model;
                if (bannerInfo != null) {
                    // When this returns true the click ends here. It runs before the skip type is
                    // checked, so it applies to every non-null banner.
                    if (BannerNavigator.requireLoginIfFree(getContext(), null)) {
                        return;
                    }

                    // Skip type 1 does nothing. Types 2 and 3 open the skip URL through
                    // `WebLauncher` with the nav name and the source "about", and any other type
                    // does nothing.
                    if (bannerInfo.getSkipType() == 1) {
                    } else if (bannerInfo.getSkipType() == 2 || bannerInfo.getSkipType() == 3) {
                        Router.openUrl(WebLauncher.buildUrl(bannerInfo.getSkipUrl(),
                                false, false,
                                bannerInfo.getNavName(), "about"));

                        // The same params go to both trackers, and `Ad_name` is left out when the
                        // nav name is empty. An exception here is caught after the page has
                        // already been opened.
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("where_to_appear", "about");
                            if (!TextUtils.isEmpty(bannerInfo.getNavName())) {
                                params.put("Ad_name", bannerInfo.getNavName());
                            }
                            AnalyticsTracker.trackEvent("Click_landingpage", params);
                            AnalyticsLogger.trackWithParams("Click_landingpage", params);

                            Map<String, String> inparams = new HashMap<>();
                            inparams.put("where_to_appear", "about");
                            if (!TextUtils.isEmpty(bannerInfo.getNavName())) {
                                inparams.put("Ad_name", bannerInfo.getNavName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            xBanner.setPageTransformer(com.stx.xhb.androidx.transformers.Transformer.Default);
            // Each page inflates `item_home_item_banner`, whose `iv` view the loader above fills
            // from the matching data element.
            xBanner.setBannerData(R.layout.item_home_item_banner, bannerBean.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindDeveloperOptionView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            HomeDeveloperOptionBean developerOptionBean = (HomeDeveloperOptionBean) item;

            TextView textView = holder.getView(com.fenlarix.english.pay.R.id.tv);
            textView.setText(developerOptionBean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills image, title, content and button text. Only the image gets a click listener; the
     * button view gets text only.
     */
    private void bindCourseFreeView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            HomeCourseInfo courseInfo = (HomeCourseInfo) item;

            ImageView iVImage = holder.getView(R.id.iv);
            ImageLoader.load(iVImage.getContext(), courseInfo.getImgUrl(), iVImage);

            holder.setText(R.id.title, courseInfo.getTitle())
                    .setText(com.lihang.R.id.content, courseInfo.getContentDesc())
                    .setText(com.fenlarix.english.pay.R.id.btn, courseInfo.getButtonDesc());
            iVImage.setOnClickListener(v -> onCourseClick(courseInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the image, title and content, then the discount badge, current price and
     * struck-through original price. Each of these is hidden or cleared when its value is empty,
     * so a recycled holder shows nothing left over from a previous row.
     */
    private void bindCourseRegularView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            HomeCourseInfo courseInfo = (HomeCourseInfo) item;

            ImageView iVImage = holder.getView(R.id.iv);
            TextView priceText = holder.getView(R.id.price);
            TextView priceOldText = holder.getView(R.id.price_old);
            TextView ratioText = holder.getView(R.id.ratio);// 折扣比例

            ImageLoader.load(iVImage.getContext(), courseInfo.getImgUrl(), iVImage);
            holder.setText(R.id.title, courseInfo.getTitle())
                    .setText(com.lihang.R.id.content, courseInfo.getContentDesc());

            // 折扣比例
            if (!TextUtils.isEmpty(courseInfo.getRatio())) {
                // The rounded 12pt badge background is rebuilt on every bind.
                ratioText.setBackground(SelectorBuilder.create().setCornerRadius(AdaptScreenUtils.pt2Px(12.0F)).setSolidColor(Color.parseColor("#FFC550")).build());
                ratioText.setText(courseInfo.getRatio());
                ratioText.setVisibility(View.VISIBLE);
            } else {
                ratioText.setVisibility(View.GONE);
            }

            // 现价，显示两种字体，货币单位小些，数字大些
            if (!TextUtils.isEmpty(courseInfo.getPromotionPrice())) {
                try {
                    // The range is treated as the first and last (inclusive) index of the number.
                    // For "$19.9" with range (1,4): end = min(5,5) = 5, so part1 "$" is drawn at
                    // 18pt, part2 "19.9" at 39pt and part3 "" at 18pt. The `min` keeps `end`
                    // within the string.
                    Pair<Integer, Integer> priceRange = PriceSpanUtils.findNumberRange(courseInfo.getPromotionPrice());// 数字位置
                    if (priceRange != null) {
                        String promotionPrice = courseInfo.getPromotionPrice();
                        int end = Math.min(priceRange.second + 1, promotionPrice.length());
                        String part1 = promotionPrice.substring(0, priceRange.first);// 货币单位
                        String part2 = promotionPrice.substring(priceRange.first, end);// 数字
                        String part3 = promotionPrice.substring(end);

                        SpanUtils.with(priceText)
                                .append(part1).setFontSize(AdaptScreenUtils.pt2Px(18.0F))
                                .append(part2).setFontSize(AdaptScreenUtils.pt2Px(39.0F))
                                .append(part3).setFontSize(AdaptScreenUtils.pt2Px(18.0F))
                                .create();
                    } else {
                        SpanUtils.with(priceText).append(courseInfo.getPromotionPrice()).setFontSize(AdaptScreenUtils.pt2Px(18.0F)).create();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SpanUtils.with(priceText).append(courseInfo.getPromotionPrice()).setFontSize(AdaptScreenUtils.pt2Px(18.0F)).create();
                }
            } else {
                priceText.setText("");
            }

            // 原价
            if (!TextUtils.isEmpty(courseInfo.getOriginalPrice())) {
                // Drawn at 14pt with a strikethrough and shown only when non-empty.
                SpanUtils.with(priceOldText).append(courseInfo.getOriginalPrice()).setStrikethrough().setFontSize(AdaptScreenUtils.pt2Px(14.0F)).create();
                priceOldText.setVisibility(View.VISIBLE);
            } else {
                priceOldText.setVisibility(View.GONE);
            }

            iVImage.setOnClickListener(v -> onCourseClick(courseInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bean's slogan in the layout's `tv` view.
     */
    private void bindSloganView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            HomeSloganBean sloganBean = (HomeSloganBean) item;

            TextView textView = holder.getView(com.fenlarix.english.pay.R.id.tv);
            textView.setText(sloganBean.getSlogan());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the title bean's data in the layout's `tv` view.
     */
    private void bindTitleView(BaseViewHolder holder, HomeBean item) {
        if (item == null) {
            return;
        }

        try {
            AboutTitleBean titleBean = (AboutTitleBean) item;

            TextView textView = holder.getView(com.fenlarix.english.pay.R.id.tv);
            textView.setText(titleBean.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the skip URL first, then logs by type: 3, 4 and 5 each have their own event, and any
     * other type only navigates. If `openUrl` throws, nothing is logged.
     */
    private void onAboutItemClick(AboutInfo about) {
        if (about == null) {
            return;
        }

        try {
            Router.openUrl(about.getSkipUrl());

            if (about.getType() == 3) {// 关于
                AnalyticsLogger.track("AEL_home_点击关于");
            } else if (about.getType() == 4) {// 如何上课
                AnalyticsLogger.track("AEL_home_点击如何上课");
            } else if (about.getType() == 5) {// 如何购买
                AnalyticsLogger.track("AEL_home_点击如何购买");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login check runs before the null check, so it runs even for a null course. Types 1 and 2
     * log the same event name built from the package id (id 12 gives "AEL_Course_12"); other types
     * navigate without logging.
     */
    private void onCourseClick(HomeCourseInfo course) {
        try {
            if (BannerNavigator.requireLoginIfFree(getContext(), null)) {
                return;
            }

            if (course == null) {
                return;
            }

            Router.openUrl(course.getSkipUrl());

            if (course.getType() == 1) {// 免费系统课
                AnalyticsLogger.track(String.format("AEL_Course_%1$s", course.getCoursePackageId()));
            } else if (course.getType() == 2) {// 正规系统课
                AnalyticsLogger.track(String.format("AEL_Course_%1$s", course.getCoursePackageId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
