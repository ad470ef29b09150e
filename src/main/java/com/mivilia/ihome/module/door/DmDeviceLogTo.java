/*
 * Carries one door device log entry: the device, community, room and owner it concerns, plus its
 * log type, content and creation time. Lombok @Data generates the accessors and a field-by-field
 * equals and hashCode.
 */
package com.mivilia.ihome.module.door;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 门禁机日志传播对象类
 */
@Data
public class DmDeviceLogTo implements Serializable {

	private static final long serialVersionUID = 1L;
	// 日志标识
	private String logSid;
	// 设备标识
	private String deviceSid;
	// 设备名称
	private String deviceName;
	// 社区标识
	private String apartmentSid;
	// 房间编号
	private String roomNo;
	// 业主标识
	private String ownerSid;
	// 日志类型(DmDeviceLogType:0=呼入,1=呼出,2=挂断,3=开锁)
	private DmDeviceLogType logType;
	// 内容
	private String content;
	// 创建时间
	private Date createdOn;

}
