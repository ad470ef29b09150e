/*
 * Serializable room and owner record; Lombok @Data generates accessors, equals, hashCode and
 * toString for every field, and two helpers turn customer-type codes into display labels.
 */
package com.mivilia.ihome.module.room;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 房间信息
 */
@Data
public class RoomInfoTo implements Serializable{
	private String roomSid;
	private String apartmentSid;
	private String ownerName;// 业主
	private String sex;// 性别
	private String phone;// 联系电话
	private String birthday; // 生日
	private Date checkInDate; // 交房日期/入住日期
	private String houseStatus; // 入住状态
	private String customerTypeContinue; // 业主客户类型-客户关系类型
	private String customerTypeOperate;  // 业主客户类型-客户对待类型
	private String emergencyPhone; // 紧急联系人
	private String position;// 职务
	private String mailingAddress;// 邮寄地址
	private String hobby; // 兴趣爱好
	private String isIndustryCommitteeMember; // 是否服务行业委员会
	private String workUtil; // 党政机关
	private String familyComposition; // 家庭构成
	private String complaint; // 投诉
	private String managementFeePayment; // 物业费缴纳情况
	private String houseViolation; // 房屋违约
	private int isMemberApp;	 
	private String consumptionHabit; // 消费习惯

	/**
	 * Maps the code passed in, not the stored field, to its label; null or any code outside A to E
	 * gives an empty string, e.g. "C" gives "C 粉丝型".
	 */
	public String getCustomerTypeContinueStr(String type) {
		String result = "";
		if ("A".equals(type)) {
			result = "A VIP客户";
		} else if ("B".equals(type)) {
			result = "B 领袖型";
		} else if ("C".equals(type)) {
			result = "C 粉丝型";
		} else if ("D".equals(type)) {
			result = "D 意见型";
		} else if ("E".equals(type)) {
			result = "E 成见型";
		}
		return result;
	}

	/**
	 * Takes an int while customerTypeOperate is stored as a String, so callers must convert first;
	 * only 1 and 2 have labels, and anything else yields an empty string.
	 */
	public String getCustomerTypeOperateStr(int type) {
		String result = "";
		if(type == 1){
			result = "1 服务型";
		}
		if(type == 2){
			result = "2 费用型";
		}
		return result;
	}
}
