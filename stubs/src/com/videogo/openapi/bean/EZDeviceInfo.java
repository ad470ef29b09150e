/*
 * Stand-in for the EZVIZ video SDK's EZDeviceInfo bean (no registry serves the SDK): the app only
 * reads it from Intent extras, so it is a Parcelable that carries nothing.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZDeviceInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo();
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
