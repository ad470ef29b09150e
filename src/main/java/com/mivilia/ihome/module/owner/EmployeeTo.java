/*
 * Wraps a UserBasicTo with a boolean good flag and an int goodCount, each set and read
 * independently.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * 
 * @description 员工
 */
public class EmployeeTo implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private UserBasicTo         employee;

	/**
	 * Both this flag and goodCount are primitives that default to false and 0. The class never
	 * keeps them in step, so callers must set each one separately.
	 */
	private boolean             good;

	private int                 goodCount;  

	
	public void setEmployee(UserBasicTo employee) {
		this.employee = employee;
	}

	public void setGood(boolean good) {
		this.good = good;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	
	public UserBasicTo getEmployee() {
		return employee;
	}

	public boolean isGood() {
		return good;
	}
	public int getGoodCount() {
		return goodCount;
	}
}
