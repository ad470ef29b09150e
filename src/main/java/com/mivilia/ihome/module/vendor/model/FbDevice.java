/*
 * Binds one device record to JSON through Jackson. The annotations map lowercase keys such as
 * deviceuid and zonetype, and the upper-case key IEEE, onto camel-case fields, while unannotated
 * fields bind by their own names. It holds state only, with plain accessors, and is Serializable.
 */
package com.mivilia.ihome.module.vendor.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class FbDevice implements Serializable {

    /**
     * Kept fixed so records serialized earlier still load; changing it makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    @JsonProperty("deviceuid")
    private long deviceUid ;  //设备8个字节mac
    private String snid;
    @JsonProperty("profileid")
    private int profileId;
    @JsonProperty("deviceid")
    private int deviceId;
    /**
     * A key missing from the JSON leaves these ints at 0, the same as an explicit 0.
     */
    private int onoff;
    private int online;
    /**
     * Without this, Jackson would name the property ieee from getIEEE, and it would not match the
     * IEEE key.
     */
    @JsonProperty("IEEE")
    private String IEEE;
    @JsonProperty("zonetype")
    private int zoneType;
    private int battery;
    @JsonProperty("lastvalue")
    private String lastValue;

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceUid(long deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public String getName() {
        return name;
    }

    public long getDeviceUid() {
        return deviceUid;
    }

    public String getSnid() {
        return snid;
    }

    public int getProfileId() {
        return profileId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getOnoff() {
        return onoff;
    }

    public int getOnline() {
        return online;
    }

    public String getIEEE() {
        return IEEE;
    }

    public int getZoneType() {
        return zoneType;
    }

    public int getBattery() {
        return battery;
    }

    public String getLastValue() {
        return lastValue;
    }

}
