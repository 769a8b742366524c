package app.gift;

import com.blankj.utilcode.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.RomUtils;

import java.util.List;

public final class MarketIntents {

    /**
     * Play Store package; ALT_MARKET_PACKAGE is checked only in isMarketInstalled.
     */
    public final static String MARKET_PACKAGE = "com.android.vending";
    public final static String ALT_MARKET_PACKAGE = "com.google.marketv";

    public static Intent buildSelfMarketIntent() {
        return buildMarketIntentWithFlag(Utils.getApp().getPackageName(), false);
    }

    public static Intent buildMarketIntent(String pkg) {
        return buildMarketIntentWithFlag(pkg, false);
    }

    public static Intent buildMarketIntentWithFlag(String pkg, boolean onlyMarket) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones startActivity
        // can pick for an implicit intent.
        List<ResolveInfo> infos = Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        int count = infos.size();
        if (count == 0) {
            return null;
        } else {
            ResolveInfo target = null;
            // prefer the Play Store deep link handler activity
            for (ResolveInfo info : infos) {
                if (MARKET_PACKAGE.equals(info.activityInfo.packageName)) {
                    if ("com.google.android.finsky.activities.MarketDeepLinkHandlerActivity".equalsIgnoreCase(info.activityInfo.name)) {
                        intent.setClassName(MARKET_PACKAGE, info.activityInfo.name);
                        target = info;
                    }
                }
            }

            if (onlyMarket && target != null) {
                return intent;
            }

            // Sets the package to the Play Store for any of its handlers, and a class name set by
            // the first loop stays. For example, handlers [Play Store deep-link activity, another
            // store] give an intent whose class and package both point at the Play Store.
            for (ResolveInfo info : infos) {
                String installedMarketApp = MARKET_PACKAGE;
                if (MARKET_PACKAGE.equals(info.activityInfo.packageName)) {
                    intent.setPackage(installedMarketApp);
                    target = info;
                }
            }
            // Once the Play Store matched, its target is returned here with or without
            // onlyMarket.
            if (target != null) {
                return intent;
            }

            // Reached only when no Play Store handler exists; picks the first preinstalled system
            // app among the handlers.
            for (ResolveInfo info : infos) {
                String installedMarketApp = info.activityInfo.packageName;
                if (!MARKET_PACKAGE.equals(installedMarketApp) && AppUtils.isAppSystem(installedMarketApp)) {
                    intent.setPackage(installedMarketApp);
                    return intent;
                }
            }
            if (RomUtils.isSamsung()) {
                Intent samsungIntent = buildSamsungIntent(pkg);
                if (samsungIntent != null) {
                    return samsungIntent;
                }
            }
            if (RomUtils.isLeeco()) {
                Intent letvIntent = buildLetvIntent(pkg);
                if (letvIntent != null) {
                    return letvIntent;
                }
            }
            // Last resort: the first handler.
            intent.setPackage(infos.get(0).activityInfo.packageName);
            return intent;
        }
    }

    public static Intent buildSelfMarketIntentWithFlag(boolean onlyMarket) {
        return buildMarketIntentWithFlag(Utils.getApp().getPackageName(), onlyMarket);
    }

    /**
     * Counts the activities able to take the intent; 0 means startActivity would throw
     * ActivityNotFoundException.
     */
    public static int countActivities(Intent intent) {
        return Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size();
    }

    public static Intent buildLetvIntent(String str) {
        Intent intent = new Intent();
        intent.setClassName("com.letv.app.appstore", "com.letv.app.appstore.appmodule.details.DetailsActivity");
        intent.setAction("com.letv.app.appstore.appdetailactivity");
        intent.putExtra("packageName", str);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return countActivities(intent) > 0 ? intent : null;
    }

    public static Intent buildSamsungIntent(String str) {
        Intent intent = new Intent();
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        intent.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + str));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return countActivities(intent) > 0 ? intent : null;
    }

    public static boolean isMarketInstalled(Context context) {
        // GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so a store in
        // that state still counts; names are compared ignoring case.
        List<PackageInfo> pkgInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo info : pkgInfos) {
            if (info.packageName.equalsIgnoreCase(MARKET_PACKAGE)
                    || info.packageName.equalsIgnoreCase(ALT_MARKET_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

}
