/*
 * Serializable per-apartment report value holding good, middle and bad counts, a list of Long
 * values and a list of string labels. Two getters, the total and a whole-number good percentage,
 * are recomputed from the three counts on every call rather than stored. The list getters fill in
 * empty lists on demand, so callers never receive null.
 */
package com.mivilia.ihome.module.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportOwnerGoodTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	private String apartmentName;
	private long goodCount;
	private long middleCount;
	private long badCount;
	private List<Long> data;
	private List<String> group;

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	
	public void setBadCount(long badCount) {
		this.badCount = badCount;
	}
	
	public void setData(List<Long> data) {
		this.data = data;
	}
	
	public void setGoodCount(long goodCount) {
		this.goodCount = goodCount;
	}
	
	public void setGroup(List<String> group) {
		this.group = group;
	}
	
	public void setMiddleCount(long middleCount) {
		this.middleCount = middleCount;
	}
	
	public String getApartmentSid() {
		return apartmentSid;
	}
	
	public String getApartmentName() {
		return apartmentName;
	}
	
	public long getGoodCount() {
		return goodCount;
	}
	
	public long getMiddleCount() {
		return middleCount;
	}
	
	public long getBadCount() {
		return badCount;
	}
	
	/**
	 * Creates and keeps an empty list on first read, so a caller can append to the returned list
	 * and later reads see those items; setting null restores this lazy creation.
	 */
	public List<Long> getData() {
		if(data == null){
			data = new ArrayList<Long>();
		}
		return data;
	}
	
	public List<String> getGroup() {
		if(group == null){
			group = new ArrayList<String>();
		}
		return group;
	}

	public long getTotal(){
		return goodCount + middleCount + badCount;
	}
	
	/**
	 * Truncates by integer division: good 2, middle 1, bad 0 gives 200 / 3 = 66. A zero total
	 * returns 0 instead of dividing by zero.
	 */
	public long getGoodPercentage(){
		long total = goodCount + middleCount + badCount;
		if(total != 0){
			return goodCount * 100 / total;
		}
		return 0;
	}
	
}
