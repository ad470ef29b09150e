/*
 * Serializable input for linking an owner to an apartment room: owner and apartment identifiers,
 * the apartment name, an int category code and a room number. Every field is stored and returned
 * without validation.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * Desciption:添加公寓参数
 */
public class OwnerHouseParam implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				ownerSid;
	private String				apartmentSid;
	private String				apartmentName;
	/**
	 * This primitive int reads 0 when unset, which is none of the codes listed beside it, and
	 * nothing in this class rejects 0 or other values.
	 */
	private int					ownerCategory;// 1:dweller 租户;2:房东；3:经纪人
	/**
	 * The room number is free text; no format or emptiness check happens here.
	 */
	private String				roomNo;

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setOwnerCategory(int ownerCategory) {
		this.ownerCategory = ownerCategory;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getApartmentName() {
		return apartmentName;
	}

	public int getOwnerCategory() {
		return ownerCategory;
	}

	public String getRoomNo() {
		return roomNo;
	}
}
