/*
 * Describes a user's purchase state for a course: what was bought, whether access is about to
 * expire, the price, a market id and a black type.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

@Keep
public class CourseIntroduceResponse {
    public static int COURSE_NO_BUY = 0;
    public static int COURSE_BUY = 1;

    /**
     * These are the values of the type field; NEVER (0) adds a no-purchase case to the three
     * listed on that field.
     */
    public static int BUY_TYPE_NEVER = 0;
    public static int BUY_TYPE_TRIAL = 1;
    public static int BUY_TYPE_SYSTEM = 2;
    public static int BUY_TYPE_ALL = 3;

    public static int OVER_TYPE_VALID = 0;  // 有效期
    public static int OVER_TYPE_WILL_PAST_DUE = 1;  // 即将过期

    public int type;  // 购买类型:1.体验版 2.常规版 3.体验常规都包含
    public int overType;
    public double price;
    public long marketId;

    /**
     * Starts at -1 rather than the int default of 0.
     */
    public int blackType = -1;

    public int getBlackType() {
        return blackType;
    }

    public long getMarketId() {
        return marketId;
    }

    public int getOverType() {
        return overType;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setBlackType(int blackType) {
        this.blackType = blackType;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public void setOverType(int overType) {
        this.overType = overType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

}
