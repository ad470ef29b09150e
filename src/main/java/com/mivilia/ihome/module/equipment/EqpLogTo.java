/*
 * Serializable view of one equipment log entry that adds the logging user and holds maintenance
 * items as a list; getLogTypeStr turns the numeric type into its label.
 */
package com.mivilia.ihome.module.equipment;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备查询日志信息
 * 
 */
@Getter
@Setter
public class EqpLogTo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String eqpSid; // 设备Sid
	private String logSid; // 日志Sid
	private String logDesc; // 日志说明
	private String logImages; // 日志相关图片,多张逗号分开
	private int logType; // 日志类型,0为巡查,1为保养,2为维修
	/**
	 * Where EqpLogParam sends items as one comma-separated string, here each item is an object
	 * with its own selected flag.
	 */
	private List<EqpMaintainItemTo> maintainItems; // 保养项
	private String maintainType; // 维护方案sid(为0表示自定义)
	private String maintainTypeName; // 维护类型描述
	private Date logTime; // 记录日期
	
	private UserBasicTo user;
	
	/**
	 * Maps 0, 1 and 2 to their labels; any other value, such as 5, matches no case and returns the
	 * empty string.
	 */
	public String getLogTypeStr() {
		String typeStr = "";
		switch(logType) {
		case 0:
			typeStr = "巡查";
			break;
		case 1:
			typeStr = "保养";
			break;
		case 2:
			typeStr = "维修";
			break;
		}
		return typeStr;
	}
}
