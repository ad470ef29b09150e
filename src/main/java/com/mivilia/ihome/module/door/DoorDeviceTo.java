/*
 * Serializable holder for one door-access device, with its Bluetooth identity, model,
 * open-function status and host type; Lombok @Data supplies the accessors.
 */
package com.mivilia.ihome.module.door;

import java.io.Serializable;

import lombok.Data;

/**
 * 门禁设备信息
 * 
 */
@Data
public class DoorDeviceTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String deviceSid; // 设备Sid
	private String apartmentName; // 公寓名称
	private String deviceAddress; // 蓝牙地址
	private String deviceName; // 蓝牙名称
	private String deviceBluetoothSerial; // 蓝牙序列号
	private String deviceModel; // 设备型号
	/**
	 * Status is plain text, and no set of allowed values is enforced here.
	 */
	private String deviceStatus; // 开门功能状态
	private DoorDeviceType deviceType; // 按键宿主类型
	
}
