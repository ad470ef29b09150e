/*
 * Carries the inputs of one alert as a serializable bean: a target apartment, a list of recipient
 * users, a title and content, a source reference, and two flags for push and message. Each field
 * is set and read through plain accessors with no validation.
 */
package com.mivilia.ihome.module.alert;

import java.io.Serializable;
import java.util.List;

public class AlertParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	/**
	 * Both flags start false and stay so until their setters are called.
	 */
	private boolean push;
	private boolean message;
	private String title;
	private String content;
	private String source;
	private String sourceSid;
	private List<String> users;
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setMessage(boolean message) {
		this.message = message;
	}
	public void setPush(boolean push) {
		this.push = push;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setSourceSid(String sourceSid) {
		this.sourceSid = sourceSid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The list reference is kept as passed, so any later change the caller makes to it shows
	 * through getUsers.
	 */
	public void setUsers(List<String> users) {
		this.users = users;
	}
	public List<String> getUsers() {
		return users;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public boolean isPush() {
		return push;
	}
	public boolean isMessage() {
		return message;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getSource() {
		return source;
	}
	public String getSourceSid() {
		return sourceSid;
	}
	
	
}
