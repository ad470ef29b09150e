/*
 * Serializable input for recording one equipment log entry, with images and maintenance items
 * packed into comma-separated strings.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备日志参数
 * 
 */
@Setter
@Getter
public class EqpLogParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String eqpSid; // 设备Sid
	private String logDesc; // 日志说明
	private String logImages; // 日志相关图片,多张逗号分开
	/**
	 * Primitive int defaults to 0, so an unset type counts as an inspection.
	 */
	private int logType; // 日志类型,0为巡查,1为保养,2为维修
	private String maintainItems; // 保养项,多项逗号分开
	private String nextMaintainDate; // 下次保养日期
	private String maintainType; // 维护方案sid(为0表示自定义)
	private String userSid; // 用户Sid
}
