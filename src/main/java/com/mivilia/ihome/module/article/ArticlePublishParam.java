/*
 * Serializable holder for publishing an article: an article id, a user id, a remark and two lists
 * of apartment ids. All of them are stored and returned as given, without checks.
 */
package com.mivilia.ihome.module.article;

import java.io.Serializable;
import java.util.List;

public class ArticlePublishParam  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String articleSid;
	private String userSid;
	private String remark;
	/**
	 * The list setters keep the caller's reference rather than a copy, so later changes to that
	 * list show through the getters. Either list stays null if its setter is never called.
	 */
	private List<String> noticeApartments;
	private List<String> neighborApartments;
	
	public void setArticleSid(String articleSid) {
		this.articleSid = articleSid;
	}
	public void setNeighborApartments(List<String> neighborApartments) {
		this.neighborApartments = neighborApartments;
	}
	public void setNoticeApartments(List<String> noticeApartments) {
		this.noticeApartments = noticeApartments;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public List<String> getNoticeApartments() {
		return noticeApartments;
	}
	public List<String> getNeighborApartments() {
		return neighborApartments;
	}
	public String getRemark() {
		return remark;
	}
	public String getArticleSid() {
		return articleSid;
	}
	public String getUserSid() {
		return userSid;
	}
	
}
