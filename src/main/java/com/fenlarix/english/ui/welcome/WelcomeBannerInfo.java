package com.fenlarix.english.ui.welcome;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ColorUtils;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

@Keep
public class WelcomeBannerInfo implements BaseBannerInfo {
    public Integer imageUrl;
    public String title;
    public String content;
    public int titleColor;
    public int contentColor;
    public int evaluatorColorStar;
    public int evaluatorColorEnd;

    /**
     * imageUrl takes an int despite its name. It is boxed to Integer and returned by
     * getXBannerUrl. The four colors are stored after passing through ColorUtils.getColor, so the getters return
     * the converted values, not the arguments.
     */
    public WelcomeBannerInfo(int imageUrl, String title, String content, int titleColor, int contentColor, int evaluatorColorStar, int evaluatorColorEnd) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.titleColor = ColorUtils.getColor(titleColor);
        this.contentColor = ColorUtils.getColor(contentColor);
        this.evaluatorColorStar =  ColorUtils.getColor(evaluatorColorStar);
        this.evaluatorColorEnd =  ColorUtils.getColor(evaluatorColorEnd);
    }

    public String getContent() {
        return content;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getEvaluatorColorStar() {
        return evaluatorColorStar;
    }

    public int getEvaluatorColorEnd() {
        return evaluatorColorEnd;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    @Override
    public Object getXBannerUrl() {
        return imageUrl;
    }

    /**
     * Always null; title is kept separately and is not passed to the banner as its title.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
