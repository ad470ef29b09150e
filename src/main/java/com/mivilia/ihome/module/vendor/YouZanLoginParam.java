/*
 * Carries only the user sid a token request is issued for, stored without checks.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 * 有赞令牌服务参数
 */
public class YouZanLoginParam implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 用户sid
	 */
	private String userSid;

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getUserSid() {
		return userSid;
	}
}
