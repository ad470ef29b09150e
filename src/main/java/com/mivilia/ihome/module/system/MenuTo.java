/*
 * Serializable holder of five strings for one menu entry, filled through setters or partly through
 * the three-argument constructor.
 */
package com.mivilia.ihome.module.system;

import java.io.Serializable;

/**
 * 封装menu数据
 *
 */
public class MenuTo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sid;
	private String name;
	private String icon;
	private String parentSid;
	private String url;
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setParentSid(String parentSid) {
		this.parentSid = parentSid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSid() {
		return sid;
	}
	public String getName() {
		return name;
	}
	public String getIcon() {
		return icon;
	}
	public String getParentSid() {
		return parentSid;
	}
	public String getUrl() {
		return url;
	}
	public MenuTo(){
		super();
	}
	/**
	 * Sets only sid, name and icon; parentSid and url stay null until their setters run.
	 */
	public MenuTo(String sid, String name, String icon){
		super();
		this.sid = sid;
		this.name = name;
		this.icon = icon;
	}
}
