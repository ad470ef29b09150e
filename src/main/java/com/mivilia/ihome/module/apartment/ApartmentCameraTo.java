/*
 * Serializable bean describing one camera of an apartment: identifiers, a display name, a device
 * serial, two integer status fields, HLS and RTMP address strings with a boolean beside the HLS
 * one, and creation metadata. The accessors only store and return values.
 */
package com.mivilia.ihome.module.apartment;

import java.io.Serializable;
import java.util.Date;

public class ApartmentCameraTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String sid;
	private String apartmentSid;
	private String name;
	private String deviceSerial;
	/**
	 * The int fields start at 0 and hlsUrlStatus at false, so an unset instance reads as zero and
	 * false rather than null.
	 */
	private int online;
	private int follow;
	private String hlsUrl;
	private boolean hlsUrlStatus;
	private String rtmpUrl;
	private Date createdOn;
	private String createdby;
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	/**
	 * The creation Date is stored by reference, not copied.
	 */
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
	public void setHlsUrl(String hlsUrl) {
		this.hlsUrl = hlsUrl;
	}
	public void setHlsUrlStatus(boolean hlsUrlStatus) {
		this.hlsUrlStatus = hlsUrlStatus;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOnline(int online) {
		this.online = online;
	}
	public void setRtmpUrl(String rtmpUrl) {
		this.rtmpUrl = rtmpUrl;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getSid() {
		return sid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getName() {
		return name;
	}
	public String getHlsUrl() {
		return hlsUrl;
	}
	/**
	 * The is prefix is the JavaBeans form for a boolean getter, so bean tools expose this as the
	 * hlsUrlStatus property.
	 */
	public boolean isHlsUrlStatus() {
		return hlsUrlStatus;
	}
	public String getRtmpUrl() {
		return rtmpUrl;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public String getCreatedby() {
		return createdby;
	}
	public String getDeviceSerial() {
		return deviceSerial;
	}
	public int getOnline() {
		return online;
	}
	public int getFollow() {
		return follow;
	}
}
