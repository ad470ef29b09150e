/*
 * A serializable parameter for signing in or out at a post, carrying post, apartment and user
 * identifiers, a sign type, and the caller's latitude and longitude.
 */
package com.mivilia.ihome.module.post;

import java.io.Serializable;

/** 岗位签到
 * 
 *
 */
public class PostSignParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private String postSid;
	private String apartmentSid;
	/**  签到或签退  **/
	private int signType;
	/** 用戶的SID  **/
	private String userSid;
	/**
	 * Coordinates are primitive doubles, so fields never set read as 0.0 and cannot be told apart
	 * from a real position at zero.
	 */
	private double lat;
	private double lng;
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public void setPostSid(String postSid) {
		this.postSid = postSid;
	}
	public void setSignType(int signType) {
		this.signType = signType;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getPostSid() {
		return postSid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public int getSignType() {
		return signType;
	}
	public String getUserSid() {
		return userSid;
	}
	public double getLat() {
		return lat;
	}
	public double getLng() {
		return lng;
	}
	
	
	
}
