/*
 * Serializable profile row holding an owner identifier, an apartment name, a nickname, an avatar
 * and an int follow value, all as plain get/set pairs.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class OwnerFollowTo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String ownerSid;
	private String apartmentName;// 公寓名称
	private String nickname;// 昵称
	private String avatar;// 头像
	/**
	 * follow is an int rather than a boolean, so it reads 0 when unset. No range check is applied,
	 * and it matches the int follow field in OwnerInfoTo.
	 */
	private int follow;

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getApartmentName() {
		return apartmentName;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getFollow() {
		return follow;
	}

}
