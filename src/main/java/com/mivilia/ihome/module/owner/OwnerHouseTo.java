/*
 * Serializable record of one house entry: house, owner and apartment identifiers, the apartment
 * name, three int tags, a room number, a creation time and a creator. Getters return fields
 * exactly as stored, with no derivation or checks. OwnerHouseInfoTo extends this class, so any
 * field added here also appears there.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.Date;

/**
 * Desciption:用户房屋信息类
 */
public class OwnerHouseTo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				houseSid;
	private String				ownerSid;
	private String				apartmentSid;
	private String				apartmentName;			// 公寓名称
	/**
	 * defaultTag is a primitive int, so an unset value reads 0; nothing here ensures that only one
	 * entry per owner is marked.
	 */
	private int					defaultTag;				// 默认标记
	private int					ownerCategory;			// 客户分类
	private String				roomNo;					// 房号
	/**
	 * This has the same int type as OwnerHouseVerificationParam.verificationTag, so a value copies
	 * across directly; it reads 0 when unset.
	 */
	private int					verificationTag;		// 审核标记
	/**
	 * The Date is stored and returned by reference, so mutating the returned object changes this
	 * record.
	 */
	private Date				createdOn;				//创建时间
	/**
	 * createdby is a String here, while EmployeeCommentTo and EmployeeGoodTo hold createdby as a
	 * UserBasicTo.
	 */
	private String 				createdby;				//创建人
	
	

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public void setDefaultTag(int defaultTag) {
		this.defaultTag = defaultTag;
	}

	public void setHouseSid(String houseSid) {
		this.houseSid = houseSid;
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

	public void setVerificationTag(int verificationTag) {
		this.verificationTag = verificationTag;
	}

	public String getHouseSid() {
		return houseSid;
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

	public int getDefaultTag() {
		return defaultTag;
	}

	public int getOwnerCategory() {
		return ownerCategory;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public int getVerificationTag() {
		return verificationTag;
	}
	
	public Date getCreatedOn() {
		return createdOn;
	}

	public String getCreatedby() {
		return createdby;
	}
}
