/*
 * Carries the device uid, gateway key, IEEE string and user sid for removing an external device.
 * Values are stored without validation.
 */
package com.mivilia.ihome.module.vendor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 删除外部设备信息
 */
public class IotDeviceRemoveParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 设备UID
	 */
	private long deviceUid;

	/**
	 * 网关主键
	 */
	private String gatewaySn;

	/**
	 * 设备主IEEE
	 */
	@JsonProperty("IEEE")
	private String IEEE;

	/**
	 * 用户sid
	 */
	private String ownerSid;

	public void setDeviceUid(long deviceUid) {
		this.deviceUid = deviceUid;
	}

	public void setGatewaySn(String gatewaySn) {
		this.gatewaySn = gatewaySn;
	}

	/**
	 * The parameter differs from the field only in case, so the plain assignment reaches the field
	 * without this.
	 */
	public void setIEEE(String iEEE) {
		IEEE = iEEE;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public String getGatewaySn() {
		return gatewaySn;
	}

	public long getDeviceUid() {
		return deviceUid;
	}

	public String getIEEE() {
		return IEEE;
	}

	public String getOwnerSid() {
		return ownerSid;
	}
}
