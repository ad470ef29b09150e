/*
 * Holds one coupon as held by a user: the same coupon fields as CouponTo plus a coupon number, a
 * status and the time it was obtained. It is a serializable bean whose setters and getters store
 * and return values unchanged, with no checks between fields, such as the order of the two
 * validity dates.
 */
package com.mivilia.ihome.module.coupon;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户优惠券实体对象
 * 
 */
public class UserCouponTo implements Serializable {

	/**
	 * Fixed at 1; changing it breaks deserialization of instances serialized with the old value.
	 */
	private static final long serialVersionUID = 1L;
	// 优惠券sid
	private String sid;
	// 优惠券号
	private String couponNo;
	// 说明
	private String description;
	// 名字
	private String name;
	// 内容
	private String content;
	// 图片
	private String images;
	// 渠道
	private int channel;
	// 状态
	private int status;
	// 优惠金额
	private BigDecimal discountAmount;
	// 起始金额
	private BigDecimal startAmount;
	// 开始时间
	private Date validityStartDate;
	// 结束时间
	private Date validityEndDate;
	// 使用范围
	private int useRange;
	// 获得时间
	private Date createdOn;
	/**
	 * channel, status and useRange are ints and read 0 until set, so 0 also stands for never set.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	/**
	 * Keeps the caller's Date object itself; changing that object afterwards changes the obtained
	 * time seen here, and the same holds for both validity dates.
	 */
	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setStartAmount(BigDecimal startAmount) {
		this.startAmount = startAmount;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUseRange(int useRange) {
		this.useRange = useRange;
	}
	public void setValidityEndDate(Date validityEndDate) {
		this.validityEndDate = validityEndDate;
	}
	public void setValidityStartDate(Date validityStartDate) {
		this.validityStartDate = validityStartDate;
	}
	public String getSid() {
		return sid;
	}
	public String getCouponNo() {
		return couponNo;
	}
	public String getName() {
		return name;
	}
	public int getChannel() {
		return channel;
	}
	public String getContent() {
		return content;
	}
	public String getDescription() {
		return description;
	}
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}
	public String getImages() {
		return images;
	}
	public BigDecimal getStartAmount() {
		return startAmount;
	}
	public int getUseRange() {
		return useRange;
	}
	public Date getValidityStartDate() {
		return validityStartDate;
	}
	public Date getValidityEndDate() {
		return validityEndDate;
	}
	public int getStatus() {
		return status;
	}
	public Date getCreatedOn() {
		return createdOn;
	}
}
