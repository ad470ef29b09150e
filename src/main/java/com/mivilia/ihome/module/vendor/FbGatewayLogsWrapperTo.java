/*
 * Groups a list of log records under date and week labels. @Data adds equals, hashCode and
 * toString, while the explicit accessors stay as written.
 */
package com.mivilia.ihome.module.vendor;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 设备日志容器
 */
@Data
public class FbGatewayLogsWrapperTo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 日期
	 */
	private String date;
	/**
	 * 星期
	 */
	private String week;
	/**
	 * 对应日期列表
	 */
	private List<FbGatewayLogsTo> data;

	/**
	 * Keeps the given list itself, not a copy, so later changes to it are visible through getData,
	 * and a null list stays null.
	 */
	public void setData(List<FbGatewayLogsTo> data) {
		this.data = data;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDate() {
		return date;
	}

	public String getWeek() {
		return week;
	}

	public List<FbGatewayLogsTo> getData() {
		return data;
	}
}
