/*
 * Serializable view of one lost-property entry with its ids, apartment name, category,
 * description, images, typed status, pickup and receive details, creation time and creator. Unlike
 * the request param classes, it holds a LostPropertyStatus enum and a UserBasicTo creator rather
 * than strings.
 */
package com.mivilia.ihome.module.lost;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;

public class LostPropertyTo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lostSid;
	private String apartmentSid;
	private String apartmentName;
	private String category;
	private String desc;
	private String images;
	/**
	 * Typed as the enum, so only LOST, FOUND, ABANDON or null can be stored; text input needs
	 * LostPropertyStatus.fromStringOrNull first.
	 */
	private LostPropertyStatus status;
	/**
	 * receiver, receiveNo and receiveTime stay null until set, and nothing here ties them to
	 * status.
	 */
	private String receiver;
	private String receiveNo;
	private String pickup;
	private String pickupNo;
	/**
	 * receiveTime and createdOn are java.util.Date references kept without copying, so mutating
	 * the caller's Date later also changes what the getters return.
	 */
	private Date receiveTime;
	private Date createdOn;
	/**
	 * A UserBasicTo object rather than the userSid string that the request param classes carry.
	 */
	private UserBasicTo createdby;

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCreatedby(UserBasicTo createdby) {
		this.createdby = createdby;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setLostSid(String lostSid) {
		this.lostSid = lostSid;
	}

	public void setPickup(String pickup) {
		this.pickup = pickup;
	}
	
	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}

	public void setReceiveNo(String receiveNo) {
		this.receiveNo = receiveNo;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setStatus(LostPropertyStatus status) {
		this.status = status;
	}

	public String getLostSid() {
		return lostSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getApartmentName() {
		return apartmentName;
	}

	public String getCategory() {
		return category;
	}

	public String getDesc() {
		return desc;
	}

	public String getImages() {
		return images;
	}

	public LostPropertyStatus getStatus() {
		return status;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getReceiveNo() {
		return receiveNo;
	}

	public String getPickup() {
		return pickup;
	}
	
	public String getPickupNo() {
		return pickupNo;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public UserBasicTo getCreatedby() {
		return createdby;
	}

}
