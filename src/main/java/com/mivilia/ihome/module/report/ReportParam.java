/*
 * Serializable report filter carrying apartment sids, a user sid, a group string and two date
 * ranges, one held as Date values and one as strings. The two ranges are independent: nothing
 * derives the string pair from the Date pair or keeps them in step.
 */
package com.mivilia.ihome.module.report;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ReportParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<String> apartments;
	private String userSid;
	
	/**
	 * Jackson parses and writes this as a yyyy-MM-dd day string in GMT+8, so a parsed value is
	 * that day's midnight in GMT+8, not in the server's own zone.
	 */
	@JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
	private Date startDate;
	@JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
	private Date endDate;
	
	/**
	 * Starts from a fixed default instead of null, and keeps it until the setter replaces it.
	 */
	private String startDate2 = "2019-11-01";
	private String endDate2 = "2019-11-30";
	
	private String group;
	
	public void setApartments(List<String> apartments) {
		this.apartments = apartments;
	}
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	public void setEndDate2(String endDate2) {
		this.endDate2 = endDate2;
	}
	
	public void setGroup(String group) {
		this.group = group;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	public void setStartDate2(String startDate2) {
		this.startDate2 = startDate2;
	}
	
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	
	public List<String> getApartments() {
		return apartments;
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public Date getEndDate() {
		return endDate;
	}
	

	public String getUserSid() {
		return userSid;
	}
	
	public String getStartDate2() {
		return startDate2;
	}

	public String getEndDate2() {
		return endDate2;
	}
	
	public String getGroup() {
		return group;
	}
	
}
