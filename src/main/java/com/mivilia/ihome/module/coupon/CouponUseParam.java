/*
 * Carries a coupon sid and a user sid together as one serializable parameter; both stay null until
 * set.
 */
package com.mivilia.ihome.module.coupon;

import java.io.Serializable;

public class CouponUseParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String couponSid;
	private String userSid;
	public void setCouponSid(String couponSid) {
		this.couponSid = couponSid;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getUserSid() {
		return userSid;
	}
	public String getCouponSid() {
		return couponSid;
	}
	
	

}
