/*
 * A serializable summary of one post: identifiers, map position as latitude and longitude,
 * location text, name, number, numeric type, description, and created and modified audit fields.
 * Every member is a plain field with a setter and getter, and nothing here validates or links the
 * values.
 */
package com.mivilia.ihome.module.post;

import java.io.Serializable;
import java.util.Date;

/** 寻岗信息概览（主板）
 * 
 *
 */
public class PostMainTo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String postSid ;
	
	private String apartmentSid;
	/** 岗位纬度  **/
	private double postLat;
	/** 岗位经度  **/
	private double postLng;
	/** 岗位地点  **/
	private String postLocation;
	
	/** 岗位名称  **/
	private String postName;
	/** 岗位编号  **/
	private String postNo;
	/** 岗位类型 **/
	private int postType;
	/** 岗位描述  **/
	private String remark;
	private Date modifiedOn;
	/**
	 * The lowercase "by" in these names carries into the accessors, so JavaBeans-based tools see
	 * properties named modifiedby and createdby.
	 */
	private String modifiedby;
	private Date createdOn;
	private String createdby;
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}
	public void setModifiedby(String modifiedby) {
		this.modifiedby = modifiedby;
	}
	/**
	 * Latitude and longitude are primitive doubles that default to 0.0, so an unset position reads
	 * as the point 0,0 rather than as missing; no range check is applied.
	 */
	public void setPostLat(double postLat) {
		this.postLat = postLat;
	}
	public void setPostLng(double postLng) {
		this.postLng = postLng;
	}
	public void setPostLocation(String postLocation) {
		this.postLocation = postLocation;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}
	public void setPostSid(String postSid) {
		this.postSid = postSid;
	}
	/**
	 * A plain int with default 0; the setter accepts any value unchecked.
	 */
	public void setPostType(int postType) {
		this.postType = postType;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPostSid() {
		return postSid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public double getPostLat() {
		return postLat;
	}
	public double getPostLng() {
		return postLng;
	}
	public String getPostLocation() {
		return postLocation;
	}
	public String getPostName() {
		return postName;
	}
	public String getPostNo() {
		return postNo;
	}
	public int getPostType() {
		return postType;
	}
	public String getRemark() {
		return remark;
	}
	public Date getModifiedOn() {
		return modifiedOn;
	}
	public String getModifiedby() {
		return modifiedby;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public String getCreatedby() {
		return createdby;
	}


	
	
}
