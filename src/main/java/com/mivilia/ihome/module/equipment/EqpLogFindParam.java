/*
 * Serializable query input for one device's log entries.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备查询日志参数
 * 
 */
@Setter
@Getter
public class EqpLogFindParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String eqpSid; // 设备Sid
	/**
	 * Primitive int, so an unset index reads as 0 rather than null.
	 */
	private int index;    //查询标记
}
