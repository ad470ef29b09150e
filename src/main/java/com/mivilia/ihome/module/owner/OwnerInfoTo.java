/*
 * Serializable profile result that gathers identity strings, four int counters, free-text details,
 * an int follow value, a tag list and a gender. Every accessor returns its field as stored except
 * getGender, which substitutes a default. Plain setters fill the object with no cross-field
 * checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.List;

/**
 * Desciption:用户到对象
 */
public class OwnerInfoTo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				ownerSid;
	private String				avatar;					// 头像
	private String				apartmentName;			// 公寓名称
	private String				nickname;				// 用户昵称
	/**
	 * This counter and the three that follow are primitive ints that read 0 when unset; no
	 * negative check is applied.
	 */
	private int					postTotal;				// 群发帖总数
	private int					followingTotal;			// 关注总数
	private int					fansTotal;				// 粉丝总数
	private int					goodTotal;				// 点赞总数
	private String				stewardSid;				// 管家sid
	private String				stage;					// 阶段
	private String				job;					// 职位
	private String				hobby;					// 爱好
	private String				signature;				// 内心独白
	/**
	 * entryDate is a String rather than a Date, so no parsing or format check happens here.
	 */
	private String				entryDate;				// 入住日期
	/**
	 * follow is an int code that reads 0 when unset, the same type as OwnerFollowTo.follow.
	 */
	private int					follow;					// 是否已关注
	/**
	 * The list reference is stored and returned as is, so a caller that edits the returned list
	 * changes this object's tags.
	 */
	private List<String>		tags;					// 标签
	private String				gender;					// 性别

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public void setFansTotal(int fansTotal) {
		this.fansTotal = fansTotal;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setFollowingTotal(int followingTotal) {
		this.followingTotal = followingTotal;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGoodTotal(int goodTotal) {
		this.goodTotal = goodTotal;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setPostTotal(int postTotal) {
		this.postTotal = postTotal;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setStewardSid(String stewardSid) {
		this.stewardSid = stewardSid;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getApartmentName() {
		return apartmentName;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPostTotal() {
		return postTotal;
	}

	public int getFollowingTotal() {
		return followingTotal;
	}

	public int getFansTotal() {
		return fansTotal;
	}

	public int getGoodTotal() {
		return goodTotal;
	}

	public String getStewardSid() {
		return stewardSid;
	}

	public String getStage() {
		return stage;
	}

	public String getJob() {
		return job;
	}

	public String getHobby() {
		return hobby;
	}

	public String getSignature() {
		return signature;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public int getFollow() {
		return follow;
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * If gender is null or the empty string, the value "TA" is written back into the field and
	 * returned. For example, null yields "TA" and the field now holds "TA", so later serialization
	 * sees it too. A single space is not empty and is returned unchanged.
	 */
	public String getGender() {
		if (gender == null || "".equals(gender)) {
			gender = "TA";
		}
		return gender;
	}
}
