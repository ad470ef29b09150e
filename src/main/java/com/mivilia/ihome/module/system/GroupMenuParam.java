/*
 * Serializable wrapper around one user sid; the no-argument constructor leaves it null until
 * setUserSid is called.
 */
package com.mivilia.ihome.module.system;

import java.io.Serializable;

/**
 * 封装需要查询数据的参数
 *
 */
public class GroupMenuParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	//用户sid
	private String userSid;
	
	public GroupMenuParam(){
		
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getUserSid() {
		return userSid;
	}
}
