/*
 * Holds one string, basic, and carries it across a Parcel with one writeString and one readString.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfigEntity implements Parcelable
{
    public String basic ;

    @Override
    public String toString() {
        return "AppConfigEntity{" +
                "baseic='" + basic + '\'' +
                '}';
    }

    public AppConfigEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, and the Parcel constructor reads it back with
        // readString, so a null basic comes back as null.
        dest.writeString(this.basic);
    }

    public AppConfigEntity(Parcel in) {
        this.basic = in.readString();
    }

    /**
     * Creator that readParcelable in BasicUrlsEntity finds in order to rebuild this type from a
     * parcel.
     */
    public static final Creator<AppConfigEntity> CREATOR = new Creator<AppConfigEntity>() {
        @Override
        public AppConfigEntity createFromParcel(Parcel source) {
            return new AppConfigEntity(source);
        }

        @Override
        public AppConfigEntity[] newArray(int size) {
            return new AppConfigEntity[size];
        }
    };
}
