/*
 * Describes a gateway by name, owner sid and owner phone, and nests its devices as a list of
 * IotDeviceTo. Each element pairs per-device flags with device data. The object holds no logic: it
 * is filled through setters and read through getters.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;
import java.util.List;

/**
 * 网关信息
 */
public class GatewayTo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 网关主键
	 */
	private String gatewaySn;

	/**
	 * 网关名称
	 */
	private String gatewayName;

	/**
	 * 所有者sid
	 */
	private String ownerSid;

	/**
	 * 所有者手机
	 */
	private String ownerPhone;

	/**
	 * 网关下设备列表
	 */
	private List<IotDeviceTo> devs;

	/**
	 * Stores the list reference as given, so a null list stays null and readers of getDevs must
	 * handle it.
	 */
	public void setDevs(List<IotDeviceTo> devs) {
		this.devs = devs;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public void setGatewaySn(String gatewaySn) {
		this.gatewaySn = gatewaySn;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public String getGatewaySn() {
		return gatewaySn;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public List<IotDeviceTo> getDevs() {
		return devs;
	}
}
