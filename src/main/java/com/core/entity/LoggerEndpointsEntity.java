/*
 * Holds two string lists, http and https, and parcels them in that order. Its fields are public
 * and have no accessors.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoggerEndpointsEntity implements Parcelable
{
    public ArrayList<String> http;
    public ArrayList<String>https;

    @Override
    public String toString() {
        return "LoggerEndpointsEntity{" +
                "http=" + http +
                ", https=" + https +
                '}';
    }

    public LoggerEndpointsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written http then https, and the Parcel constructor reads them in the same
        // order. A null list comes back as null.
        dest.writeStringList(this.http);
        dest.writeStringList(this.https);
    }

    public LoggerEndpointsEntity(Parcel in) {
        this.http = in.createStringArrayList();
        this.https = in.createStringArrayList();
    }

    public static final Creator<LoggerEndpointsEntity> CREATOR = new Creator<LoggerEndpointsEntity>() {
        @Override
        public LoggerEndpointsEntity createFromParcel(Parcel source) {
            return new LoggerEndpointsEntity(source);
        }

        @Override
        public LoggerEndpointsEntity[] newArray(int size) {
            return new LoggerEndpointsEntity[size];
        }
    };
}
