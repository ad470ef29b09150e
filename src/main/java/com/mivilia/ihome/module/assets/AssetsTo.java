/*
 * Serializable output form of a fixed asset. Besides the stored fields it carries display values
 * such as the department name, its pinyin initials, the apartment name and an asset number. This
 * class only holds those values and never derives one from another, so callers must fill each one
 * themselves.
 */
package com.mivilia.ihome.module.assets;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

/**
* 类AssetsTo.java的实现描述：固定资产TO类
* 
*/
public class AssetsTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String sid;//主键
    private String category;//资产类别
    /**
     * Unlike in AssetsParam, deptSid here is not deprecated, and its setter and getter are plain
     * accessors.
     */
    private String deptSid;//单位主键Sid
    private String images;//资产照片
    private String name;//资产名称
    /**
     * AssetsParam has no asset number field, so this value cannot be copied over from that input
     * class.
     */
    private String no;//资产编号
    private String model;//资产型号
    private String manager;//资产管理员名
    private String location;//楼栋/公司位置
    private String deptName;//单位名称
    /**
     * Only stored as given. Nothing here computes initials from deptName, so the two can disagree
     * if a caller sets one without the other.
     */
    private String deptNamePinyin;//单位名称拼音首字母
    private String apartmentSid;//所属楼盘
    private String apartmentName;//楼盘名称
    private String remark;//备注
    /**
     * Jackson writes this date as yyyy-MM-dd in GMT+8, so the time of day is dropped from output.
     * A Date at 23:00 UTC therefore prints as the next calendar day.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone="GMT+8")
    private Date purchaseDate;//购置日期
    /**
     * Kept as text, as in AssetsParam, so whatever amount format the caller supplies passes
     * through untouched.
     */
    private String purchasePrice;//购置价格
    
    public void setDeptSid(String deptSid) {
		this.deptSid = deptSid;
	}
    
    public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}
    public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
    public void setCategory(String category) {
		this.category = category;
	}
    public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
    public void setDeptNamePinyin(String deptNamePinyin) {
		this.deptNamePinyin = deptNamePinyin;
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
    public void setNo(String no) {
		this.no = no;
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
	
    public String getSid() {
		return sid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getApartmentName() {
		return apartmentName;
	}
	public String getCategory() {
		return category;
	}
	public String getDeptSid() {
		return deptSid;
	}
	public String getLocation() {
		return location;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getDeptNamePinyin() {
		return deptNamePinyin;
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
	public String getName() {
		return name;
	}
	public String getNo() {
		return no;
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
}
