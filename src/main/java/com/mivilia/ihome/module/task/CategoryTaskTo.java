/*
 * Serializable holder that groups a list of TaskTo records under one category's name and sid; it
 * stores and returns only the values it is given, with no checks.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;
import java.util.List;

public class CategoryTaskTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String categoryName;
	private String categorySid;
	/**
	 * setTasks and getTasks pass the same list reference, so later edits to the caller's list show
	 * through here.
	 */
	private List<TaskTo> tasks;
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategorySid(String categorySid) {
		this.categorySid = categorySid;
	}
	public void setTasks(List<TaskTo> tasks) {
		this.tasks = tasks;
	}
	public String getCategorySid() {
		return categorySid;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public List<TaskTo> getTasks() {
		return tasks;
	}
	
}
