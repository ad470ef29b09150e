/*
 * A serializable, mutable parameter holder for post log operations, carrying apartment, post, log
 * and user identifiers, log text and images, and a page number. It only stores values and runs no
 * checks between fields.
 */
package com.mivilia.ihome.module.post;

import java.io.Serializable;

/**  岗位日志列表
 * 
 *
 */
public class PostLogParam implements Serializable{

	/**
	 * Fixed at 1, so Java serialization's version check stays the same when the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	private String logContent;
	private String logImages;
	private String logSid;
	/**
	 * A primitive int, so it reads as 0 when never set; no range check is made here.
	 */
	private int pageIndex;
	private String postSid;
	/**
	 * 用戶的SID
	 */
	private String userSid;
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}
	public void setLogImages(String logImages) {
		this.logImages = logImages;
	}
	public void setLogSid(String logSid) {
		this.logSid = logSid;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPostSid(String postSid) {
		this.postSid = postSid;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public String getLogSid() {
		return logSid;
	}
	public String getPostSid() {
		return postSid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getLogContent() {
		return logContent;
	}
	public String getLogImages() {
		return logImages;
	}
	public String getUserSid() {
		return userSid;
	}
	
	
	
}
