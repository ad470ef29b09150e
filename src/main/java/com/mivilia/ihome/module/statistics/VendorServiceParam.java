/*
 * Carries four strings as one serializable parameter object. A caller fills the fields through
 * setters after using the no-argument constructor, and readers get the same values back through
 * the getters, with no checks in between.
 */
package com.mivilia.ihome.module.statistics;

import java.io.Serializable;

/**
 * 新增服务商服务参数
 *
 */
public class VendorServiceParam implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	//公寓sid
	private String apartmentSid;
	//用户sid
	private String userSid;
	//服务链接
	private String serviceUrl;
	//设备类型
	private String deviceType;
	
	/**
	 * The only constructor, so all four fields start null until their setters run.
	 */
	public VendorServiceParam() {
	}
	
	/** 公寓sid */
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	/** 设备类型 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	/** 服务链接 */
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	/** 用户sid */
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	/** 公寓sid */
	public String getApartmentSid() {
		return apartmentSid;
	}
	/** 用户sid */
	public String getUserSid() {
		return userSid;
	}
	/** 服务链接 */
	public String getServiceUrl() {
		return serviceUrl;
	}
	/** 设备类型 */
	public String getDeviceType() {
		return deviceType;
	}
	
	
}
