/*
 * Holds a logger URL string and three nested beans of int settings. Each nested bean can be
 * parcelled on its own, but the outer writeToParcel and Parcel constructor handle only loggerUrl.
 * After a round trip, appSdk, dynamicRoute and sdk are null and only the URL survives. A caller
 * that needs the beans on the other side must parcel them separately.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceConfigEntity implements Parcelable {

    public GingerAppSdkBean appSdk ;
    public GingerDynamicRouteBean dynamicRoute ;
    public GingerSdkBean sdk ;
    /**
     * Starts as an empty string rather than null, but readString in the Parcel constructor sets it
     * to null if null was written.
     */
    public String loggerUrl = "";

    public GingerAppSdkBean getAppSdk() {
        return appSdk;
    }

    public GingerDynamicRouteBean getDynamicRoute() {
        return dynamicRoute;
    }

    public GingerSdkBean getSdk() {
        return sdk;
    }

    public String getLoggerUrl() {
        return loggerUrl;
    }

    public void setAppSdk(GingerAppSdkBean appSdk) {
        this.appSdk = appSdk;
    }

    public void setDynamicRoute(GingerDynamicRouteBean dynamicRoute) {
        this.dynamicRoute = dynamicRoute;
    }

    public void setSdk(GingerSdkBean sdk) {
        this.sdk = sdk;
    }

    public void setLoggerUrl(String loggerUrl) {
        this.loggerUrl = loggerUrl;
    }

    /**
     * The no-arg constructor keeps loggerUrl at "" and leaves all three beans null.
     */
    public ServiceConfigEntity() {
    }

    /**
     * Two int settings, parcelled autoUploadCrashLog first and then logLevel. Both are 0 until
     * set.
     */
    public static class GingerSdkBean implements Parcelable
    {
        public int autoUploadCrashLog ;
        public int logLevel ;

        public int getAutoUploadCrashLog() {
            return autoUploadCrashLog;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public void setAutoUploadCrashLog(int autoUploadCrashLog) {
            this.autoUploadCrashLog = autoUploadCrashLog;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public GingerSdkBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match GingerSdkBean(Parcel). If only the writes were swapped,
            // writing autoUploadCrashLog 1 and logLevel 3 would read back as autoUploadCrashLog 3
            // and logLevel 1.
            dest.writeInt(this.autoUploadCrashLog);
            dest.writeInt(this.logLevel);
        }

        public GingerSdkBean(Parcel in) {
            this.autoUploadCrashLog = in.readInt();
            this.logLevel = in.readInt();
        }

        public static final Creator<GingerSdkBean> CREATOR = new Creator<GingerSdkBean>() {
            @Override
            public GingerSdkBean createFromParcel(Parcel source) {
                return new GingerSdkBean(source);
            }

            @Override
            public GingerSdkBean[] newArray(int size) {
                return new GingerSdkBean[size];
            }
        };
    }

    /**
     * Carries a single int, logLevel, and its parcel form is one writeInt paired with one readInt.
     */
    public static class GingerAppSdkBean implements Parcelable {

        public int logLevel ;

        public int getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public GingerAppSdkBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.logLevel);
        }

        public GingerAppSdkBean(Parcel in) {
            this.logLevel = in.readInt();
        }

        public static final Creator<GingerAppSdkBean> CREATOR = new Creator<GingerAppSdkBean>() {
            @Override
            public GingerAppSdkBean createFromParcel(Parcel source) {
                return new GingerAppSdkBean(source);
            }

            @Override
            public GingerAppSdkBean[] newArray(int size) {
                return new GingerAppSdkBean[size];
            }
        };
    }

    /**
     * Declares forceRenew before logLevel, but its parcel form writes and reads logLevel first.
     */
    public static class GingerDynamicRouteBean implements Parcelable
    {
        public int forceRenew ;
        public int logLevel ;

        public GingerDynamicRouteBean() {
        }

        public int getForceRenew() {
            return forceRenew;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public void setForceRenew(int forceRenew) {
            this.forceRenew = forceRenew;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // logLevel goes first and forceRenew second, and the Parcel constructor reads them in
            // that same order. A change on one side alone would swap the two values.
            dest.writeInt(this.logLevel);
            dest.writeInt(this.forceRenew);
        }

        public GingerDynamicRouteBean(Parcel in) {
            this.logLevel = in.readInt();
            this.forceRenew = in.readInt();
        }

        public static final Creator<GingerDynamicRouteBean> CREATOR = new Creator<GingerDynamicRouteBean>() {
            @Override
            public GingerDynamicRouteBean createFromParcel(Parcel source) {
                return new GingerDynamicRouteBean(source);
            }

            @Override
            public GingerDynamicRouteBean[] newArray(int size) {
                return new GingerDynamicRouteBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Only loggerUrl is written, and the three bean fields are not part of this parcel form.
        // Adding one here needs a matching read at the same position in the constructor.
        dest.writeString(this.loggerUrl);
    }

    public ServiceConfigEntity(Parcel in) {

        // Only the URL is rebuilt, and the bean fields keep their default of null.
        this.loggerUrl = in.readString();
    }

    /**
     * createFromParcel returns an instance that holds only the parcelled URL, with all three beans
     * null.
     */
    public static final Creator<ServiceConfigEntity> CREATOR = new Creator<ServiceConfigEntity>() {
        @Override
        public ServiceConfigEntity createFromParcel(Parcel source) {
            return new ServiceConfigEntity(source);
        }

        @Override
        public ServiceConfigEntity[] newArray(int size) {
            return new ServiceConfigEntity[size];
        }
    };
}
