/*
 * Obtains the device location and turns it into an address. requestLocationWithPermission asks for
 * location permission and, when it is granted and a provider is on, calls startLocationUpdates
 * with a GeocodingLocationListener. startLocationUpdates stores the LocationManager and the
 * caller's listener in static fields and registers one shared ForwardingLocationListener, which
 * relays each fix to whichever listener is currently stored. GeocodingLocationListener
 * reverse-geocodes a fix on a background thread, records the coordinates and address in
 * AppContextInfoUtil, stops updates and passes a LocationData to the callback. Because this state
 * is static, a new start replaces the listener of any earlier caller.
 */
package app.gift;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresPermission;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.permission.PermissionHelper;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationUtils {
    /**
     * 1000 * 60 * 2 = 120000 ms, two minutes. isBetterLocation treats an age gap beyond this as
     * decisive on its own.
     */
    public static final int LOCATION_TIMEOUT_MS = 1000 * 60 * 2;
    /**
     * Set by startLocationUpdates and cleared by stopLocationUpdates. Like the two fields below,
     * it is shared by every caller.
     */
    public static LocationManager locationManager;
    /**
     * The target that ForwardingLocationListener relays to. It is replaced on each start that gets
     * past the provider check.
     */
    public static LocationChangeListener listener;
    /**
     * Created once and reused across starts until stopLocationUpdates removes it and clears the
     * field.
     */
    public static ForwardingLocationListener locationListener;

    public LocationUtils() {
        // The class offers only static members, and the public constructor always throws.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    public static LocationChangeListener getListener() {
        return listener;
    }
    // 带权限申请的位置请求方法
    @SuppressLint({"CheckResult", "MissingPermission"})
    public static void requestLocationWithPermission(Object permissionRequester, LocationResultCallback resultCallback) {
        // Only a FragmentActivity or Fragment can host the permission request. Anything else,
        // including null, returns without calling resultCallback.
        if (permissionRequester == null) return;

        PermissionHelper permission;
        if (permissionRequester instanceof FragmentActivity) {
            permission = new PermissionHelper((FragmentActivity) permissionRequester);
        } else if (permissionRequester instanceof Fragment) {
            permission = new PermissionHelper((Fragment) permissionRequester);
        } else {
            return;
        }

        // Updates start only when permission is granted and a GPS or network provider is on.
        // onResult still receives granted either way, so true does not promise that onLocationData
        // will follow.
        permission.requestLocation(granted -> {
            if (granted && (LocationUtils.isGpsEnabled() || LocationUtils.isLocationEnabled())) {
                // Requests fixes at most every 3000 ms or 10 m of movement. The boolean returned
                // by startLocationUpdates is not checked here.
                startLocationUpdates(3000, 10, new GeocodingLocationListener(resultCallback));
            }
            if (resultCallback != null) {
                resultCallback.onResult(granted);
            }
        });
    }

    /**
     * Takes at most one result in the default locale and returns null when none is found or an
     * IOException is thrown. Geocoder lookups block, which is why GeocodingLocationListener calls
     * this off the main thread.
     */
    public static Address getAddress(double latitude, double longitude) {
        // 获取Geocoder实例
        Geocoder geocoder = new Geocoder(Utils.getApp(), Locale.getDefault());

        try {
            // 通过经纬度获取地址信息
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            // 如果获取到地址信息
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                return address;
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }
    // 获取国家名称
    public static String getCountryName(double latitude, double longitude) {
        Address address = getAddress(latitude, longitude);
        // "unknown" is used only when no Address is found. An Address without a country still
        // yields null.
        return address == null ? "unknown" : address.getCountryName();
    }


    public static Criteria createCriteria() {
        // Asks for fine accuracy at low power, with no speed, bearing, altitude or cost
        // requirement. getBestProvider then picks the provider that best fits.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    // 获取城市信息
    public static String getLocality(double latitude, double longitude) {
        Address address = getAddress(latitude, longitude);
        return address == null ? "unknown" : address.getLocality();
    }

    // 获取街道信息（包含城市、街道、门牌号）
    public static String getAddressLine(double latitude, double longitude) {
        Address address = getAddress(latitude, longitude);
        // The fallback covers only a missing Address. getAddressLine(0) can itself return null
        // when the Address has no lines.
        return address == null ? "unknown" : address.getAddressLine(0);
    }

    /**
     * Decides whether a new fix should replace the current best one. The order matters: an age gap
     * over two minutes decides first, then accuracy (getAccuracy is a radius in metres, so smaller
     * is better), then freshness combined with the provider.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }

        // 比较位置的时间
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > LOCATION_TIMEOUT_MS;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_TIMEOUT_MS;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // 比较位置的精确度
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // 比较提供者
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

        // 判断是否更好的位置
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    public static boolean isGpsEnabled() {
        // Fetches the service anew on each call, so these checks work before startLocationUpdates
        // has set locationManager.
        LocationManager lm = (LocationManager)Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager)Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // True when either network or GPS is on, so this also covers every case where isGpsEnabled
        // is true.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same, while null against a name does not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    // 启动位置更新
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public static boolean startLocationUpdates(long minTime, long minDistance, LocationChangeListener listener) {
        // A null listener returns false with no state changed. With no provider enabled it also
        // returns false, but locationManager has already been replaced by then.
        if (listener == null) return false;

        locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isNetworkEnable && !isGpsEnable) {
            return false;
        }

        // Replacing the stored listener means an earlier caller stops receiving fixes through the
        // forwarder.
        LocationUtils.listener = listener;
        String locationProvider = locationManager.getBestProvider(createCriteria(), true);

        // A cached fix is delivered at once through onLocation, not onLocationChanged.
        // GeocodingLocationListener ignores onLocation, so it waits for a fresh fix.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            listener.onLocation(location);
        }

        // Reusing one forwarder means repeated starts register the same LocationListener, and
        // LocationManager overwrites the earlier request for that listener instead of adding
        // another.
        if (locationListener == null) {
            locationListener = new ForwardingLocationListener();
        }

        // This overload delivers updates on the calling thread's Looper, so it must be called from
        // a thread that has one, such as the main thread.
        locationManager.requestLocationUpdates(locationProvider, minTime, minDistance, locationListener);
        return true;
    }

    // 停止位置更新
    @RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    public static void stopLocationUpdates() {
        // The forwarder is unregistered before the fields are nulled so the system stops
        // delivering to it. Calling this when nothing was started does nothing.
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager = null;
        }
        if (listener != null) {
            listener = null;
        }
    }
    
    /**
     * Reads the static listener at each event instead of holding its own, so it always reaches the
     * latest listener and does nothing once stop has cleared it.
     */
    public static class ForwardingLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (getListener() != null) {
                getListener().onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            if (getListener() != null) {
                getListener().onStatusChanged(s, i, bundle);
            }
        }

        /**
         * Provider on and off events are not forwarded, since LocationChangeListener has no
         * methods for them.
         */
        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }


    /**
     * 带权限申请的位置结果回调接口
     */
    public interface LocationResultCallback {
        /**
         * 权限申请结果回调
         * @param success true-权限通过，false-权限拒绝
         */
        void onResult(boolean success);
        
        /**
         * 位置获取成功回调，返回位置信息
         * @param locationData 位置数据对象，包含经纬度、街道、国家信息
         */
        void onLocationData(LocationData locationData);
    }

    /**
     * 位置数据类，用于封装位置相关信息
     */
    public static class LocationData {
        /**
         * The fields are public and mutable. The street and country getters turn null into an
         * empty string, while toString prints null as-is.
         */
        public double latitude;
        public double longitude;
        public String street;
        public String countryName;

        public LocationData(double latitude, double longitude, String street, String countryName) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.street = street;
            this.countryName = countryName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getStreet() {
            return street == null ? "" : street;
        }

        public String getCountryName() {
            return countryName == null ? "" : countryName;
        }

        @Override
        public String toString() {
            return "LaLocationData{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", street='" + street + '\'' +
                    ", countryName='" + countryName + '\'' +
                    '}';
        }
    }

    /**
     * onLocation receives the cached last-known fix at start. onLocationChanged and
     * onStatusChanged come from LocationManager through ForwardingLocationListener.
     */
    public interface LocationChangeListener {
        void onLocation(Location location);
        void onLocationChanged(Location location);
        void onStatusChanged(String s, int i, Bundle b);
    }

    /**
     * Reacts only to onLocationChanged. Each fix starts its own background task, so fixes that
     * arrive before stop takes effect can each geocode and call back.
     */
    public static class GeocodingLocationListener implements LocationChangeListener {
        public LocationResultCallback callback;

        public GeocodingLocationListener(LocationResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            // 在子线程中进行地址服务调用
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<LocationUtils.LocationData>() {
                @Override
                public LocationUtils.LocationData doInBackground() {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // 更新AppContextInfoUtil
                    AppContextInfoUtil.getInstance().setLoc_latlng(latitude + "_" + longitude);

                    // Each of these two calls runs its own Geocoder lookup, so one fix costs two
                    // lookups, and either result may be "unknown".
                    String address = LocationUtils.getAddressLine(latitude, longitude);
                    String countryName = LocationUtils.getCountryName(latitude, longitude);

                    // 更新AppContextInfoUtil
                    AppContextInfoUtil.getInstance().setAddress(address);
                    
                    // 返回封装好的位置数据对象
                    return new LocationUtils.LocationData(latitude, longitude, address, countryName);
                }

                @Override
                @SuppressLint("MissingPermission")
                public void onSuccess(LocationUtils.LocationData locationData) {
                    // SimpleTask runs onSuccess on the main thread. Stopping here ends updates
                    // after the first geocoded fix and clears the shared listener, even one set
                    // since by another caller.
                    LocationUtils.stopLocationUpdates();

                    // 通过回调返回位置数据
                    if (callback != null && locationData != null) {
                        callback.onLocationData(locationData);
                    }
                }
            });
        }

        @Override
        public void onLocation(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle b) {

        }
    }
}
