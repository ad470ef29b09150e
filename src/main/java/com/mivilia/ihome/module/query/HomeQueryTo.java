/*
 * Serializable value object carrying the sid, name, URL, image and top padding of one query entry.
 * Each field is set and read directly, with no validation or defaults.
 */
package com.mivilia.ihome.module.query;

import java.io.Serializable;

public class HomeQueryTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String querySid;
	private String queryName;
	private String queryUrl;
	private String queryImage;
	/**
	 * Boxed Integer, so it stays null until set instead of reading as zero the way a primitive
	 * would.
	 */
	private Integer paddingTop;
	
	public void setQuerySid(String querySid) {
		this.querySid = querySid;
	}
	
	public String getQuerySid() {
		return querySid;
	}
	
	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}
	
	public String getQueryName() {
		return queryName;
	}
	
	public void setQueryUrl(String queryUrl) {
		this.queryUrl = queryUrl;
	}
	
	public String getQueryUrl() {
		return queryUrl;
	}
	
	public void setQueryImage(String queryImage) {
		this.queryImage = queryImage;
	}

	public String getQueryImage() {
		return queryImage;
	}

	public void setPaddingTop(Integer paddingTop) {
		this.paddingTop = paddingTop;
	}
	
	public Integer getPaddingTop() {
		return paddingTop;
	}
	
}
