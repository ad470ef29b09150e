/*
 * Pairs a device uid, bound under the JSON key deviceuid, with a free-form string value, and holds
 * state only.
 */
package com.mivilia.ihome.module.vendor.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class FbDeviceParam implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A missing deviceuid key leaves this at 0.
     */
    @JsonProperty("deviceuid")
    private long deviceUid ;
    private String value;

    public void setDeviceUid(long deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getDeviceUid() {
        return deviceUid;
    }

    public String getValue() {
        return value;
    }
}
