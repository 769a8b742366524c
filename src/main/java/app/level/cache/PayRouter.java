/*
 * Static helpers that open pay screens through Router. Each builds a postcard for a PayRoutes
 * path, attaches its arguments under the matching ParamKeys keys, and navigates from the given
 * context.
 */
package app.level.cache;

import android.content.Context;

import app.gift.Router;
import pay.constants.PayRoutes;

public class PayRouter {

    public static void openCoursePurchase(Context context, String whereToAppear) {
        Router.buildPostcard(PayRoutes.PayPaths.coursePurchasePath)
                .withString(PayRoutes.ParamKeys.whereToAppearKey, whereToAppear)
                .navigation(context);
    }

    /**
     * The boolean is passed unchanged under fromKey for the detail screen to read.
     */
    public static void openOrderDetail(Context context, String id, boolean from) {
        Router.buildPostcard(PayRoutes.PayPaths.orderDetailPath)
                .withString(PayRoutes.ParamKeys.idKey, id)
                .withBoolean(PayRoutes.ParamKeys.fromKey, from)
                .navigation(context);
    }

    /**
     * Both strings are passed unparsed; the target screen reads them.
     */
    public static void openLearnMore(Context context, String subscribeLearnMoreImages, String imageRatio) {
        Router.buildPostcard(PayRoutes.PayPaths.subscribeLearnMorePath)
                .withString(PayRoutes.ParamKeys.subscribeLearnMoreImagesKey, subscribeLearnMoreImages)
                .withString(PayRoutes.ParamKeys.imageRatioKey, imageRatio)
                .navigation(context);
    }
}
