/*
 * Groups door device log entries under one date and one weekday label, both plain strings; Lombok
 * @Data generates its accessors.
 */
package com.mivilia.ihome.module.door;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 设备日志带包装对像返回值
 */
@Data
public class DmDeviceLogWrapperTo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 日期
	private String date;
	// 星期
	private String week;
	// 数据
	private List<DmDeviceLogTo> data;

}
