/*
 * Serializable per-apartment report value holding done and undone counts, a list of Long values
 * and a list of string labels. The completion percentage is computed from the two counts on every
 * call rather than stored, and the list getters create empty lists on first read so callers never
 * get null.
 */
package com.mivilia.ihome.module.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportPlanTaskDoneTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	private String apartmentName;
	private long doneCount;
	private long undoneCount;
	private List<Long> data;
	private List<String> group;
	
	
	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	
	public void setData(List<Long> data) {
		this.data = data;
	}
	
	public void setDoneCount(long doneCount) {
		this.doneCount = doneCount;
	}
	
	public void setGroup(List<String> group) {
		this.group = group;
	}
	
	public void setUndoneCount(long undoneCount) {
		this.undoneCount = undoneCount;
	}
	
	public String getApartmentSid() {
		return apartmentSid;
	}
	
	public String getApartmentName() {
		return apartmentName;
	}
	
	public long getDoneCount() {
		return doneCount;
	}
	
	public long getUndoneCount() {
		return undoneCount;
	}
	
	/**
	 * Creates and keeps an empty list when none is set, so items added to the returned list remain
	 * visible to later reads.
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
	
	/**
	 * Integer division truncates: done 1, undone 2 gives 100 / 3 = 33. A zero total returns 0
	 * instead of dividing by zero.
	 */
	public long getPercentage(){
		long total = doneCount + undoneCount;
		if(total != 0){
			return doneCount * 100 / total;
		}
		return 0;
	}
	
}
