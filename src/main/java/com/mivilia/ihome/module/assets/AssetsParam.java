/*
 * Serializable input for a fixed-asset record. It holds the record id, the logged-in user's id,
 * name, images, category, purchase date and price, apartment id, location, model, manager and
 * remark. A deprecated department id is kept alongside, and every value is stored and returned as
 * given, with no validation.
 */
package com.mivilia.ihome.module.assets;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

public class AssetsParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String sid;//固定资产记录主键
    /**
     * Deprecated together with its setter and getter. It is still stored and returned, so existing
     * callers keep working, but the annotation marks it as not to be used in new code.
     */
    @Deprecated
    private String deptSid;//单位主键Sid
    private String userSid;//登录用户的 sid
    private String images;//资产图片
    private String name;//资产名称
    /**
     * Jackson reads and writes this field as yyyy-MM-dd in the GMT+8 zone. A plain day string
     * therefore becomes midnight of that day at UTC+8, which is 16:00 UTC on the day before.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone="GMT+8")
    private Date purchaseDate;//购置日期(yyyy-MM-dd)
    /**
     * Price is held as a String, so no numeric parsing, rounding or range check happens in this
     * class.
     */
    private String purchasePrice;//购置价格（元）
    private String category;//资产类别 (房屋、机器设备、运输设备、什么设备和其它类型)
    private String apartmentSid;//所属楼盘/小区主键
    private String remark;//备注
    private String  location;//楼栋/公司地址
    private String model;//型号
    private String manager;//负责人
	
    @Deprecated
    public void setDeptSid(String deptSid) {
		this.deptSid = deptSid;
	}
    
    public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
    public void setCategory(String category) {
		this.category = category;
	}
    public void setImages(String images) {
		this.images = images;
	}
    public void setLocation(String location) {
		this.location = location;
	}
    public void setManager(String manager) {
		this.manager = manager;
	}
    public void setModel(String model) {
		this.model = model;
	}
    public void setName(String name) {
		this.name = name;
	}
    public void setPurchaseDate(Date purchaseDate) {
		this.purchaseDate = purchaseDate;
	}
    public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
    public void setRemark(String remark) {
		this.remark = remark;
	}
    public void setSid(String sid) {
		this.sid = sid;
	}
    public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	
	public String getSid() {
		return sid;
	}
	public String getName() {
		return name;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getCategory() {
		return category;
	}
	@Deprecated
	public String getDeptSid() {
		return deptSid;
	}
	public String getLocation() {
		return location;
	}
	public String getImages() {
		return images;
	}
	public String getManager() {
		return manager;
	}
	public String getModel() {
		return model;
	}
	public Date getPurchaseDate() {
		return purchaseDate;
	}
	public String getPurchasePrice() {
		return purchasePrice;
	}
	public String getRemark() {
		return remark;
	}
	public String getUserSid() {
		return userSid;
	}
    
}
