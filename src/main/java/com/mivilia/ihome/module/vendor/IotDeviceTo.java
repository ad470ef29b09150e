/*
 * Pairs a device record of type FbDevice with favorite and push flags and a battery value held as
 * a String. The object only holds state filled through setters. It appears as the element type of
 * GatewayTo's device list.
 */
package com.mivilia.ihome.module.vendor;

import com.mivilia.ihome.module.vendor.model.FbDevice;

import java.io.Serializable;

/**
 * IOT设备
 */
public class IotDeviceTo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 收藏
	 */
	private int favorite;

	/**
	 * 推送
	 */
	private int push;

	/**
	 * 电量
	 */
	private String battery;

	/**
	 * 设备信息
	 */
	private FbDevice fbDevice;

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	/**
	 * Holds the given FbDevice reference directly, so changes made to that object are visible
	 * here.
	 */
	public void setFbDevice(FbDevice fbDevice) {
		this.fbDevice = fbDevice;
	}

	public void setPush(int push) {
		this.push = push;
	}

	public int getFavorite() {
		return favorite;
	}

	public int getPush() {
		return push;
	}

	public FbDevice getFbDevice() {
		return fbDevice;
	}

	public String getBattery() {
		return battery;
	}
}
