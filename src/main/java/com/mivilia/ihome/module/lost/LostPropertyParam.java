/*
 * Serializable input for recording a lost-property entry: apartment id, category, description,
 * images, pickup and pickupNo values, and the acting user's id. Every field is a String with a
 * direct getter and setter.
 */
package com.mivilia.ihome.module.lost;

import java.io.Serializable;

public class LostPropertyParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	private String category;
	private String desc;
	/**
	 * A single String rather than a list, unlike the List fields of LostPropertyFindParam; this
	 * class does not parse it.
	 */
	private String images;
	private String pickup;
	private String pickupNo;
	/**
	 * A plain id here, whereas LostPropertyTo.createdby holds a UserBasicTo object.
	 */
	private String userSid;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setPickup(String pickup) {
		this.pickup = pickup;
	}
	
	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getApartmentSid() {
		return this.apartmentSid;
	}

	public String getImages() {
		return this.images;
	}

	public String getDesc() {
		return this.desc;
	}
	
	public String getCategory() {
		return this.category;
	}

	public String getPickup() {
		return this.pickup;
	}
	
	public String getPickupNo() {
		return this.pickupNo;
	}

	public String getUserSid() {
		return this.userSid;
	}

}
