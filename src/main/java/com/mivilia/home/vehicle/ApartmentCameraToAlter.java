/*
 * Extends ApartmentCameraTo with one extra serializable string property, deviceSerialCover, read
 * and written through a plain getter and setter.
 */
package com.mivilia.home.vehicle;

import com.mivilia.ihome.module.apartment.ApartmentCameraTo;

import java.io.Serializable;

public class ApartmentCameraToAlter extends ApartmentCameraTo implements Serializable {

    private String deviceSerialCover;

    public String getDeviceSerialCover() {
        return deviceSerialCover;
    }

    public void setDeviceSerialCover(String deviceSerialCover) {
        this.deviceSerialCover = deviceSerialCover;
    }
}
