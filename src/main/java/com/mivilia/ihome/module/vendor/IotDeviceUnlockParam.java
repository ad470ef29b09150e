/*
 * Carries the device uid, gateway key, device password and user sid for an unlock request.
 * deviceUid is a long primitive, so a request without it yields 0 rather than null. The strings
 * are kept exactly as set.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 * 解锁设备信息
 */
public class IotDeviceUnlockParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 设备UID
	 */
	private long deviceUid;

	/**
	 * 网关sn
	 */
	private String gatewaySn;

	/**
	 * 设备密码
	 */
	private String password;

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

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGatewaySn() {
		return gatewaySn;
	}

	public long getDeviceUid() {
		return deviceUid;
	}

	public String getPassword() {
		return password;
	}

	public String getOwnerSid() {
		return ownerSid;
	}
}
