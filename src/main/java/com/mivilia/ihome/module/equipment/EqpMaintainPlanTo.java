/*
 * Serializable maintenance plan for one device: current and next dates as strings, requirements,
 * plan type with its description, and a checklist.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备维护信息
 * 
 */
@Setter
@Getter
public class EqpMaintainPlanTo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String planSid; // 计划Sid
	private String eqpSid; // 设备Sid
	private String maintainDate; // 当前保养日期
	private String nextMaintainDate; // 下次保养日期
	private String maintainSpec; // 保养要求
	private String maintainType; // 维护方案
	private String maintainTypeName; // 维护类型描述
	/**
	 * Uses the same EqpMaintainItemTo as EqpLogTo, so selected has the same 0/1 meaning.
	 */
	private List<EqpMaintainItemTo> itemList; // 保养项目
}
