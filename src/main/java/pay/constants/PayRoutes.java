/*
 * Route paths for the pay screens, all built under the common /pay prefix, and the parameter key
 * names those routes take.
 */
package pay.constants;

public interface PayRoutes {

    interface PayPaths {

        String payPath = "/pay";

        /**
         * Each path is payPath plus a suffix, so changing the prefix moves them all, e.g.
         * orderDetailPath is "/pay/order/detail".
         */
        String payActivityPath = payPath + "/payactivity";

        String orderDetailPath = payPath + "/order/detail";

        String courseHistoryListPath = payPath + "/course_history_list";

        String coursePurchasePath = payPath + "/course/purchase";

        String subscribeLearnMorePath = payPath + "/subscribe/learn_more";
    }

    interface ParamKeys {
        String errorKey = "error";
        String idKey = "id";
        String fromKey = "from";
        String coursePackageIdKey = "coursePackageId";
        String subscribeLearnMoreImagesKey = "subscribeLearnMoreImages";
        String imageRatioKey  = "imageRatio";
        String whereToAppearKey = "where_to_appear";
    }
}
