/*
 * Serializable parameter bundling an apartment sid, a user sid and an int index; the setters and
 * getters store and return them unchanged.
 */
package com.mivilia.ihome.module.coupon;

import java.io.Serializable;

public class UserCouponParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	private String userSid;
	/**
	 * An int, so it reads 0 when never set.
	 */
	private int index;
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getUserSid() {
		return userSid;
	}
	public int getIndex() {
		return index;
	}
}
