/* Stand-in for XBanner's BaseBannerInfo (com.github.xiaohaibin:XBanner, not served here): one banner's image and title. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
