/*
 * Lombok @Data input for evaluating an order: order SID, score, comment, images, an int anonymous
 * flag and the user SID.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyServiceOrderEvaluateParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 订单编号
	 */
	private String orderSid;
	/** 评价分数 **/
	private int score;
	/** 评价内容 **/
	private String comment;
	/** 评价图片 **/
	private String images;
	/** 是否匿名 **/
	private int anonymous;
	/** 用戶的SID **/
	private String userSid;

}
