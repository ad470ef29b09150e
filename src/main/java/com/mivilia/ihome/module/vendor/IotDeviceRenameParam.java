/*
 * Carries the uid of the device to rename, the new name and the acting user's sid. The name is
 * stored as given, so null, empty or duplicate names pass through unchecked.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 * 重命名参数
 */
public class IotDeviceRenameParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 设备UID
	 */
	private long deviceUid;

	/**
	 * 重命名后名称
	 */
	private String name;

	/**
	 * 操作人sid
	 */
	private String ownerSid;

	public void setDeviceUid(long deviceUid) {
		this.deviceUid = deviceUid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public long getDeviceUid() {
		return deviceUid;
	}

	public String getName() {
		return name;
	}

	public String getOwnerSid() {
		return ownerSid;
	}
}
