/*
 * Serializable record pairing a category's name and sid with the list of TaskActionTo entries
 * under it; every value is stored exactly as given.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;
import java.util.List;

public class ResourceCategoryTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String categoryName;
	private String categorySid;
	/**
	 * Kept by reference and null until setActions is called.
	 */
	private List<TaskActionTo> actions;
	public void setActions(List<TaskActionTo> actions) {
		this.actions = actions;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategorySid(String categorySid) {
		this.categorySid = categorySid;
	}
	public String getCategorySid() {
		return categorySid;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public List<TaskActionTo> getActions() {
		return actions;
	}
}
