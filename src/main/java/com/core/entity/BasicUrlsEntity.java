/*
 * Groups four config and endpoint objects and nests them in one Parcel by handing each child to
 * writeParcelable and readParcelable, which use that child's own writeToParcel and CREATOR. The
 * getters and setters return and store the same references with no copy, so a change made to a
 * returned child shows through this object.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Groups the endpoint sets; all four fields travel through a parcel.
 */
public class BasicUrlsEntity implements Parcelable {

    public AppConfigEntity appConfig ;
    public GingerEndpointsEntity gingerEndpoints ;
    public LoggerEndpointsEntity loggerEndpoints ;
    public StaticGingerEndpointsEntity staticGingerEndpoints ;

    public AppConfigEntity getAppConfig() {
        return appConfig;
    }

    public GingerEndpointsEntity getGingerEndpoints() {
        return gingerEndpoints;
    }

    public LoggerEndpointsEntity getLoggerEndpoints() {
        return loggerEndpoints;
    }

    public StaticGingerEndpointsEntity getStaticGingerEndpoints() {
        return staticGingerEndpoints;
    }

    public void setAppConfig(AppConfigEntity appConfig) {
        this.appConfig = appConfig;
    }

    public void setGingerEndpoints(GingerEndpointsEntity gingerEndpoints) {
        this.gingerEndpoints = gingerEndpoints;
    }

    public void setLoggerEndpoints(LoggerEndpointsEntity loggerEndpoints) {
        this.loggerEndpoints = loggerEndpoints;
    }

    public void setStaticGingerEndpoints(StaticGingerEndpointsEntity staticGingerEndpoints) {
        this.staticGingerEndpoints = staticGingerEndpoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is appConfig, gingerEndpoints, loggerEndpoints, staticGingerEndpoints and
        // must match the constructor's read order.
        dest.writeParcelable(this.appConfig, flags);
        dest.writeParcelable(this.gingerEndpoints, flags);
        dest.writeParcelable(this.loggerEndpoints, flags);
        dest.writeParcelable(this.staticGingerEndpoints, flags);
    }

    /**
     * Instances built with the no-arg constructor are filled through the setters, and every child
     * starts out null.
     */
    public BasicUrlsEntity() {
    }

    /**
     * Each read uses the class loader of the expected type so the nested Creator can be found; a
     * null child written by writeParcelable reads back as null.
     */
    public BasicUrlsEntity(Parcel in) {
        this.appConfig = in.readParcelable(AppConfigEntity.class.getClassLoader());
        this.gingerEndpoints = in.readParcelable(GingerEndpointsEntity.class.getClassLoader());
        this.loggerEndpoints = in.readParcelable(LoggerEndpointsEntity.class.getClassLoader());
        this.staticGingerEndpoints = in.readParcelable(StaticGingerEndpointsEntity.class.getClassLoader());
    }

    /**
     * createFromParcel defers to the Parcel constructor, so that constructor's read order decides
     * which child lands in which field.
     */
    public static final Parcelable.Creator<BasicUrlsEntity> CREATOR = new Parcelable.Creator<BasicUrlsEntity>() {
        @Override
        public BasicUrlsEntity createFromParcel(Parcel source) {
            return new BasicUrlsEntity(source);
        }

        @Override
        public BasicUrlsEntity[] newArray(int size) {
            return new BasicUrlsEntity[size];
        }
    };
}
