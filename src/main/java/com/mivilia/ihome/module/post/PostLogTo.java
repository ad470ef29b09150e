/*
 * A serializable view of one post log entry: its log and post identifiers, text, images, record
 * time and a summary of the recording user. All of these are set and read through plain accessors.
 */
package com.mivilia.ihome.module.post;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;

/** 岗位日志
 * 
 *
 */
public class PostLogTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 日志id（SID）
	 */
	private String logSid ;
	/** 岗位id **/
	private String postSid;
	
	/** 日志内容  **/
	private String logContent;
	/** 日志图片  **/
	private String logImages;
	/** 日志记录时间 **/
	private Date logTime;
	/** 日志记录人概览 **/ 
	private UserBasicTo user;
	
	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}
	public void setLogImages(String logImages) {
		this.logImages = logImages;
	}
	public void setLogSid(String logSid) {
		this.logSid = logSid;
	}
	/**
	 * Keeps the caller's Date object itself, not a copy, so later changes to that object show
	 * through getLogTime.
	 */
	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}
	public void setPostSid(String postSid) {
		this.postSid = postSid;
	}
	
	/**
	 * Stores the reference as given; null is accepted.
	 */
	public void setUser(UserBasicTo user) {
		this.user = user;
	}
	public String getLogSid() {
		return logSid;
	}
	public String getPostSid() {
		return postSid;
	}
	public String getLogContent() {
		return logContent;
	}
	public String getLogImages() {
		return logImages;
	}
	public Date getLogTime() {
		return logTime;
	}
	public UserBasicTo getUser() {
		return user;
	}
	
	
}
