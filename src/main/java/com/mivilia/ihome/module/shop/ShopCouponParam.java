/*
 * Serializable coupon query holding the order items plus the apartment and user sids. Only getters
 * and setters are generated, so no equals, hashCode or toString exists.
 */
package com.mivilia.ihome.module.shop;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * 商城优惠券查询参数
 */
@Setter
@Getter
public class ShopCouponParam implements Serializable{
  private static final long serialVersionUID = 1L;
  private List<StoreOrderItemParam> orderItems; // 商品属性
  private String apartmentSid;       // 小区sid
  private String userSid;            // 用户sid
}
