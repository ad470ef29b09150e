/*
 * Holds one device log record: identifiers, a value, raw and pushed payloads, an upload time and a
 * creation date. @Data adds equals, hashCode and toString over all fields. Lombok skips the
 * accessors it would otherwise generate because hand-written ones with the same names already
 * exist. Since callSuper is false, equality compares only the fields declared here.
 */
package com.mivilia.ihome.module.vendor;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 设备操作日志(ihome_fb_gateway_logs)
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class FbGatewayLogsTo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private String sid;

	/**
	 * 网关SN
	 */
	private String bindId;

	/**
	 * 设备UID
	 */
	private String deviceUid;

	/**
	 * Primitive, so an unset value reads as 0 and cannot be told apart from an explicit 0. The
	 * same holds for aid and uptime.
	 */
	private int cid;

	private int aid;

	/**
	 * 值
	 */
	private String value;

	/**
	 * 原始数据
	 */
	private String orgdata;

	/**
	 * 推送字符串
	 */
	private String pushstring;

	/**
	 * 上报时间
	 */
	private long uptime;

	/**
	 * 创建时间
	 */
	private Date createdOn;

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	/**
	 * Stores the caller's Date reference as given, so later changes to that Date object show up
	 * through getCreatedOn.
	 */
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setDeviceUid(String deviceUid) {
		this.deviceUid = deviceUid;
	}

	public void setOrgdata(String orgdata) {
		this.orgdata = orgdata;
	}

	public void setPushstring(String pushstring) {
		this.pushstring = pushstring;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSid() {
		return sid;
	}

	public String getBindId() {
		return bindId;
	}

	public String getDeviceUid() {
		return deviceUid;
	}

	public int getCid() {
		return cid;
	}

	public int getAid() {
		return aid;
	}

	public String getValue() {
		return value;
	}

	public String getOrgdata() {
		return orgdata;
	}

	public String getPushstring() {
		return pushstring;
	}

	public long getUptime() {
		return uptime;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
}
