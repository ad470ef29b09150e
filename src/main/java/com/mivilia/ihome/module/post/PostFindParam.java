/*
 * A serializable parameter object that holds two identifiers, a post SID and a user SID. Each is a
 * plain mutable field behind its own setter and getter.
 */
package com.mivilia.ihome.module.post;

import java.io.Serializable;

/** 根据userSid查询岗位
 *
 * 
 */
public class PostFindParam implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 寻岗id（SID）
	 */
	private String postSid ;
	/**
	 * 用户的SID
	 */
	private String userSid ;
	
	public void setPostSid(String postSid) {
		this.postSid = postSid;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getPostSid() {
		return postSid;
	}
	public String getUserSid() {
		return userSid;
	}

	
}
