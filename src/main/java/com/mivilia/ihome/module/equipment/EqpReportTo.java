package com.mivilia.ihome.module.equipment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备分布信息
 * 
 */
@Setter
@Getter
public class EqpReportTo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String apartmentSid; // 公寓Sid
	private String apartmentName; // 组团名称
	private String image; // 平面图文件名称
	private String categoryName; // 设备分类
	private String typeSid; // 设备类型Sid
	private String typeName; // 设备类型描述
	private int total; // 设备数量
	private int abnormal; // 异常设备数量
	private int expire; // 过期设备数量
	private int nearDate; // 临期设备数量
}
