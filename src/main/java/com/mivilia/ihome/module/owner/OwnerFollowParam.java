/*
 * Serializable input naming an owner, the acting user and an apartment by identifier strings, plus
 * an int operation code. All four are stored without checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * Desciption:业主关注参数
 */
public class OwnerFollowParam implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String ownerSid;// 用户sid
	private String userSid;// 登录用户sid
	private String apartmentSid;
	/**
	 * Because this is a primitive int, an unset operation reads as 0, and this class does not
	 * reject values other than 0 and 1.
	 */
	private int operation;// 1删除关注 0 添加关注

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setOperation(int operation) {
		this.operation = operation;
	}
	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getOwnerSid() {
		return ownerSid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getUserSid() {
		return userSid;
	}
	public int getOperation() {
		return operation;
	}

}
