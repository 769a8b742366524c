/*
 * Holds a course introduction reply: expiry state, purchase state, a market id, a price and a
 * blackType flag, with the constants their values are compared against.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

@Keep
public class CourseIntroduceResponse {

    //标课类型：
    //0:暂不过期
    //1:即将过期
    public static int OVER_TYPE_VALID = 0;

    public static int OVER_TYPE_WILL_PAST_DUE = 1;


    //课程询价 (0:未购买，1.已经购买) type
    public static int COURSE_NO_BUY = 0;

    public static int COURSE_BUY = 1;

    /**
     * Purchase kinds range from 0 to 3; no field of this class is assigned from them here.
     */
    public static int BUY_TYPE_NEVER = 0;

    public static int BUY_TYPE_TRIAL = 1;

    public static int BUY_TYPE_SYSTEM = 2;

    public static int BUY_TYPE_ALL = 3;


    /**
     * Stays -1 unless it is set, so an unset value can be told apart from 0.
     */
    public int blackType = -1;


    public int overType;

    public int type;

    public long marketId;

    /**
     * The price is kept as a double, so fractional amounts are subject to binary rounding.
     */
    public double price;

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
