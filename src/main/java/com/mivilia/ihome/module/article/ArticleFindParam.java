/*
 * Serializable holder for a group id and a page index, each stored and returned exactly as given.
 */
package com.mivilia.ihome.module.article;

import java.io.Serializable;

public class ArticleFindParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String groupSid;
	/**
	 * Primitive int, so the page index reads as 0 until it is set.
	 */
	private int pageIndex;
	
	public void setGroupSid(String groupSid) {
		this.groupSid = groupSid;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public String getGroupSid() {
		return groupSid;
	}
	
}
