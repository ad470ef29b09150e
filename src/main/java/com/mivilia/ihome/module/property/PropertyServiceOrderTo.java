/*
 * A serializable order record that bundles booking details, amounts, payment data and status with
 * the handling and creating users, the order's history entries and its service type. Lombok
 * generates the accessors, so callers build and read it purely through getters and setters.
 * Serializing an instance also serializes every nested object and list element, so those types
 * must be serializable too.
 */
package com.mivilia.ihome.module.property;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * The generated equals, hashCode and toString cover every field, including the histories list and
 * the nested user and service-type objects, so equality depends on their own equals.
 */
@Data
public class PropertyServiceOrderTo implements Serializable{
	/**
	 * Kept at 1L so that instances stored or sent earlier still deserialize after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 订单sid
	 */
	private String sid;
	/**
	 * 订单号
	 */
	private String no;
	/**
	 * 公寓标识
	 */
	private String apartmentSid;
	/**
	 * 公寓名称
	 */
	private String apartmentName;
	/**
	 * 预约下单人姓名
	 */
	private String bookingName;
	/**
	 * 预约下单人电话
	 */
	private String bookingPhone;
	/**
	 * 预约人地址
	 */
	private String bookingAddress;
	/**
	 * 预约时间
	 */
	private String bookingTime;
	/**
	 * 预约金额
	 */
	private double bookingAmount;
	/**
	 * 订单状态
	 */
	private PropertyServiceOrderStatus status;
	/**
	 * 优惠券标识
	 */
	private String couponSid;
	/**
	 * 总金额(优惠券等福利之前总金额)
	 */
	private double amount;
	/**
	 * 其它费用
	 */
	private double otherFees;
	/**
	 * 优惠金额
	 */
	private String discountAmount;
	/**
	 * 支付金额
	 */
	private String payAmount;
	/**
	 * 支付方式
	 */
	private int payChannel;
	/**
	 * 支付时间
	 */
	private Date payTime;
	/**
	 * 支付方
	 */
	private String payPartner;
	/**
	 * 支付内容
	 */
	private String payBill;
	/**
	 * 支付结果
	 */
	private String payResult;
	/**
	 * 是否隐藏
	 */
	private int hide;
	/**
	 * 响应时间
	 */
	private Date responseTime;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 创建时间
	 */
	private Date createdOn;
	/**
	 * 订单处理人
	 */
	private UserBasicTo serviceUserTo;
	/**
	 * 订单创建人
	 */
	private UserBasicTo createdUser;
	/**
	 * 权限订单对应的权限历史
	 */
	private List<PropertyServiceOrderHistoryTo> histories;
	
	/**
	 * 服务项目类型信息
	 */
	private PropertyServiceTypeTo serviceType;
}
