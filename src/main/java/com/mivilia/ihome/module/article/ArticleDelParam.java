/*
 * Serializable holder for an article id and a user id. Both are set and read through plain
 * accessors with no checks, so either stays null until its setter is called.
 */
package com.mivilia.ihome.module.article;

import java.io.Serializable;

public class ArticleDelParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String articleSid;
	private String userSid;
	
	public void setArticleSid(String articleSid) {
		this.articleSid = articleSid;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getArticleSid() {
		return articleSid;
	}
	public String getUserSid() {
		return userSid;
	}
	
}
