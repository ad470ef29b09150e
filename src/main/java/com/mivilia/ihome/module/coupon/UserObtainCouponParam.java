/*
 * Serializable parameter pairing an apartment sid with a user sid.
 */
package com.mivilia.ihome.module.coupon;

import java.io.Serializable;

public class UserObtainCouponParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields are public, so callers may read or write them directly as well as through the
	 * accessors below, with the same effect.
	 */
	public String apartmentSid;
	public String userSid;
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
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

}
