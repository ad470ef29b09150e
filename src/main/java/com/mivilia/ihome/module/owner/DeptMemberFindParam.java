/*
 * Serializable query holder carrying an apartment identifier, a user identifier and a filterSelf
 * flag. All three are stored and returned without checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * @description 获取同单位所有员工类
 */
public class DeptMemberFindParam implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				apartmentSid;
	/**
	 * This is a primitive boolean, so it reads false when never set; the class itself never
	 * compares userSid against anything.
	 */
	private boolean				filterSelf;
	private String              userSid;
	

	
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setFilterSelf(boolean filterSelf) {
		this.filterSelf = filterSelf;
	}

	
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getUserSid() {
		return userSid;
	}

	public boolean isFilterSelf() {
		return filterSelf;
	}
}
