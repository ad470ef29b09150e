/*
 * Serializable check item pairing an item label with an int selection value, used in the items
 * lists of TaskTo and TaskSaveParam.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;

public class TaskCheckItemTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String item;
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int selected;
	
	public void setItem(String item) {
		this.item = item;
	}
	
	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getItem() {
		return item;
	}
	
	public int getSelected() {
		return selected;
	}
	
}
