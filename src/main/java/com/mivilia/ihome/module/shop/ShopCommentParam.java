/*
 * Serializable query naming the item whose comments are fetched and the page to return.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;

/**
 * 获取店铺评论分类参数
 *
 */
@Data
public class ShopCommentParam implements Serializable {
  private static final long serialVersionUID = 1L;
  private String itemSid;
  /**
   * As a primitive int, it defaults to 0 when unset.
   */
  private int pageIndex;

}
