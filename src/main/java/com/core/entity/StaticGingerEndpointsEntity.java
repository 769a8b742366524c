/*
 * Has the same shape as GingerEndpointsEntity: four string lists ws, wss, http and https, getters
 * and setters that pass them through, and a parcel form that writes and reads them in that order.
 */
package com.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StaticGingerEndpointsEntity implements Parcelable {

    public ArrayList<String> ws ;
    public ArrayList<String> wss ;
    public ArrayList<String>http;
    public ArrayList<String>https;

    /**
     * All four lists start null, and a parcel round trip keeps them null because writeStringList
     * records null and createStringArrayList returns it.
     */
    public StaticGingerEndpointsEntity() {
    }

    public ArrayList<String> getHttp() {
        return http;
    }

    public ArrayList<String> getHttps() {
        return https;
    }

    public ArrayList<String> getWs() {
        return ws;
    }

    public ArrayList<String> getWss() {
        return wss;
    }

    public void setHttp(ArrayList<String> http) {
        this.http = http;
    }

    public void setHttps(ArrayList<String> https) {
        this.https = https;
    }

    public void setWs(ArrayList<String> ws) {
        this.ws = ws;
    }

    public void setWss(ArrayList<String> wss) {
        this.wss = wss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reordering here must be mirrored in the Parcel constructor. Otherwise lists land in
        // the wrong fields, so the ws values would fill wss.
        dest.writeStringList(this.ws);
        dest.writeStringList(this.wss);
        dest.writeStringList(this.http);
        dest.writeStringList(this.https);
    }

    public StaticGingerEndpointsEntity(Parcel in) {
        // Each read creates a new ArrayList, so the rebuilt entity shares no list with the source.
        this.ws = in.createStringArrayList();
        this.wss = in.createStringArrayList();
        this.http = in.createStringArrayList();
        this.https = in.createStringArrayList();
    }

    public static final Creator<StaticGingerEndpointsEntity> CREATOR = new Creator<StaticGingerEndpointsEntity>() {
        @Override
        public StaticGingerEndpointsEntity createFromParcel(Parcel source) {
            return new StaticGingerEndpointsEntity(source);
        }

        @Override
        public StaticGingerEndpointsEntity[] newArray(int size) {
            return new StaticGingerEndpointsEntity[size];
        }
    };

}
