/*
 * Feature keys and small int values shared by features; WHERE_TO_APPEAR has the same text as
 * EventParams.WHERE_TO_APPEAR.
 */
package app.constant;

/**
 * 业务功能涉及关键字
 *
 */
public interface FeatureKeys {

    String KEY_PREFIX = "lingoAce_";
    //眼保护
    String IS_OPEN_EYE_CARE = "isOpenEyeCare";
    // 功能引导关键字
    String PARENTS_CONTROLLER_FOR_BUY = "PARENTS_CONTROLLER_FOR_BUY";
    String WHERE_TO_APPEAR = "where_to_appear";
    int VALUE_0 = 0;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
}
