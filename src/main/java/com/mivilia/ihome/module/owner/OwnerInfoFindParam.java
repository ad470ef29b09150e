/*
 * Serializable query holder with four strings: apartmentSid, ownerSid, userSid and roomNo. Each is
 * stored as given, and any may stay null.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * Desciption:用户查找参数类
 */
public class OwnerInfoFindParam implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String apartmentSid;
	private String ownerSid;
	/**
	 * The class does not relate userSid to ownerSid; both can be set, equal or absent
	 * independently.
	 */
	private String userSid;
	private String roomNo;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}
	
	public String getUserSid() {
		return userSid;
	}

	public String getRoomNo() {
		return roomNo;
	}
}
