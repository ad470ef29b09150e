/*
 * Query filter for door device logs by community, owner, device, device name, room and log type;
 * Lombok @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.door;

import java.io.Serializable;

import lombok.Data;

/**
 * 门禁日志查询参数对象类
 */
@Data
public class DmDeviceLogParam implements Serializable {

	private static final long serialVersionUID = 1L;
	// 社区标识
	private String apartmentSid;
	// 业主标识
	private String ownerSid;
	// 设备标识
	private String deviceSid;
	// 设备名称
	private String deviceName;
	// 房间编号
	private String roomNo;
	// 日志类型(DmDeviceLogType:0=呼入,1=呼出,2=挂断,3=开锁)
	private DmDeviceLogType logType;

}
