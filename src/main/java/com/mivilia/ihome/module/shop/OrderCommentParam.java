/*
 * Serializable input for commenting on a shop order item. It carries three numeric ratings, images
 * and text content, and Lombok @Data generates its accessors.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;

/**
 * 商城订单评论参数
 *
 */
@Data
public class OrderCommentParam implements Serializable {
  private static final long serialVersionUID = 1L;
  private String orderSid;
  private String itemSid;
  private String apartmentSid;
  private String userSid;
  /**
   * The three ratings are primitive ints, so a score that was never set reads as 0, just like a
   * real zero.
   */
  private int homeSpeed;
  private int itemSatisfaction;
  private int serviceAttitude;
  private String images;
  private String content;
	
	

}
