/*
 * Groups three MenuTo lists, one MenuTo and an int into one serializable object. The setters store
 * the references they are given, so callers share the lists they pass in.
 */
package com.mivilia.ihome.module.system;

import java.io.Serializable;
import java.util.List;

/**
 * 封装menu数据
 *
 */
public class SystemConfigTo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MenuTo> tabMenus;//底部菜单
	private List<MenuTo> funMenus;
	private List<MenuTo> serMenus;
	private MenuTo door;
	/**
	 * A primitive int, so it reads 0 until setDoorMaster runs, while the other fields start null.
	 */
	private int doorMaster;
	
	public void setDoor(MenuTo door) {
		this.door = door;
	}
	
	public void setDoorMaster(int doorMaster) {
		this.doorMaster = doorMaster;
	}
	
	public void setFunMenus(List<MenuTo> funMenus) {
		this.funMenus = funMenus;
	}
	public void setSerMenus(List<MenuTo> serMenus) {
		this.serMenus = serMenus;
	}
	
	public void setTabMenus(List<MenuTo> tabMenus) {
		this.tabMenus = tabMenus;
	}

	public List<MenuTo> getTabMenus() {
		return tabMenus;
	}

	public List<MenuTo> getFunMenus() {
		return funMenus;
	}

	public List<MenuTo> getSerMenus() {
		return serMenus;
	}
	public MenuTo getDoor() {
		return door;
	}
	public int getDoorMaster() {
		return doorMaster;
	}
}
