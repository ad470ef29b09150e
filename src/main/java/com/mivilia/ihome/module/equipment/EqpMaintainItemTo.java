/*
 * One maintenance checklist item with a 0/1 selected flag, used in log and plan lists.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备保养项信息
 * 
 */
@Setter
@Getter
public class EqpMaintainItemTo implements Serializable {
	private String maintainItem; // 检查/保养项
	private int selected; // 是否选中(0:未选中 1:选中)
}
