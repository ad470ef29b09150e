/*
 * Serializable query bean carrying an apartment sid and a user sid; both start null and are set
 * and read through plain accessors.
 */
package com.mivilia.ihome.module.apartment;

import java.io.Serializable;

public class ApartmentCameraFindParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	private String userSid;
	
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
