/*
 * Holds a map point: a LatLng with a name, an address and a data slot of any type. It can travel
 * in a Parcel, where writeToParcel writes the position, name and address in that order and the
 * Parcel constructor reads them back in the same order. The data slot is not written, so a copy
 * rebuilt from a parcel has null data.
 */
package com.qualeria.culturalSXJZ.theThird.Map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class Pot implements Parcelable {

    private LatLng mLatlng;
    private String mName;
    private String mAddress;
    private Object data;

    public Pot(double lat, double lng, String name, String address) {
        mLatlng = new LatLng(lat, lng);
        mName = name;
        mAddress = address;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public LatLng getLatlng() {
        return mLatlng;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setLatlng(LatLng latlng) {
        this.mLatlng = latlng;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly, or the values land in the wrong
     * fields.
     */
    public Pot(Parcel in) {
        mLatlng = in.readParcelable(LatLng.class.getClassLoader());
        mName = in.readString();
        mAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLatlng, flags);
        dest.writeString(mName);
        dest.writeString(mAddress);
    }

    public static final Creator<Pot> CREATOR = new Creator<Pot>() {
        @Override
        public Pot createFromParcel(Parcel source) {
            return new Pot(source);
        }

        @Override
        public Pot[] newArray(int size) {
            return new Pot[size];
        }
    };
}
