/*
 * Serializable request naming a shop order, its owner and apartment, for looking up payment
 * options and order details; Lombok @Data adds accessors.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;

/**
 * 查询商城支付宝和微信支付信息和订单详情接口，参数对象
 *
 */
@Data
public class ShopOrderPayParam implements Serializable {
  private static final long serialVersionUID = 1L;
  private String orderSid;            // 商城订单sid
  private String userSid;             // 业主sid
  private String apartmentSid;        // 小区sid
	
	

}
