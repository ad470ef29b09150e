/*
 * Carries a device uid with favorite and push settings, plus the apartment sid and the acting
 * user's sid. It serves as the input for changing a device's business attributes. Every value is
 * stored exactly as passed.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 * IOT设备业务属性参数
 */
public class IotDeviceParam implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 设备UID
	 */
	private long deviceUid;

	/**
	 * 收藏
	 */
	private int favorite;

	/**
	 * 推送
	 */
	private int push;

	/**
	 * 住户sid
	 */
	private String apartmentSid;

	/**
	 * 操作人sid
	 */
	private String ownerSid;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setDeviceUid(long deviceUid) {
		this.deviceUid = deviceUid;
	}

	/**
	 * favorite, push and deviceUid are primitives, so a value the caller never sets reads as 0.
	 * That cannot be told apart from an explicit 0.
	 */
	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setPush(int push) {
		this.push = push;
	}

	public long getDeviceUid() {
		return deviceUid;
	}

	public int getFavorite() {
		return favorite;
	}

	public int getPush() {
		return push;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}
}
