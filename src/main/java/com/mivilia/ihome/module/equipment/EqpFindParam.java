/*
 * Serializable filter for equipment queries, with Lombok getters and setters; every field is a
 * String, so any filter not set stays null.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备查询参数
 * 
 */
@Setter
@Getter
public class EqpFindParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String apartmentSid; // 公寓Sid
	private String userSid; // 用户Sid
	private String category; // 设备分类
	private String typeName; // 设备名称关键字
	private String typeSid; // 设备分类Sid
}
