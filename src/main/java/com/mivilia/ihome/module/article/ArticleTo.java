/*
 * Serializable view of one article: ids, title, content, source and tag, a view count, and the
 * creation and modification times. It also holds the user behind each of those two events, each as
 * a UserBasicTo.
 */
package com.mivilia.ihome.module.article;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;

public class ArticleTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String sid;
	private String groupSid;
	private String title;
	/**
	 * Primitive int, so an unset view count reads as 0 rather than null.
	 */
	private int    browseQty;//浏览量
	private String content;
	private String source;//来源
	private String tag;//标签
	/**
	 * The Date fields are stored by reference. A caller that later mutates the Date it passed in
	 * also changes what the getter returns.
	 */
	private Date   createdOn;
	/**
	 * createUser and updateUser are separate references, and nothing here ties them to createdOn
	 * or modifiedOn. Any of the four may be set on its own and the others left null.
	 */
	private UserBasicTo createUser;//创建人
	private Date   modifiedOn;
	private UserBasicTo updateUser;//修改人
	
	public void setBrowseQty(int browseQty) {
		this.browseQty = browseQty;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateUser(UserBasicTo createUser) {
		this.createUser = createUser;
	}
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}
	public void setGroupSid(String groupSid) {
		this.groupSid = groupSid;
	}
	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpdateUser(UserBasicTo updateUser) {
		this.updateUser = updateUser;
	}
	public String getSid() {
		return sid;
	}
	public String getGroupSid() {
		return groupSid;
	}
	public String getTitle() {
		return title;
	}
	public int getBrowseQty() {
		return browseQty;
	}
	public String getContent() {
		return content;
	}
	public String getSource() {
		return source;
	}
	public String getTag() {
		return tag;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
	public UserBasicTo getCreateUser() {
		return createUser;
	}
	public Date getModifiedOn() {
		return modifiedOn;
	}
	public UserBasicTo getUpdateUser() {
		return updateUser;
	}
}
