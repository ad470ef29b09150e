/*
 * Serializable add-to-cart request for one user in one apartment, with Lombok @Data accessors.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 加入购物车接口，参数
 *
 */
@Data
public class StoreCartParam implements Serializable {
  private static final long serialVersionUID = 1L;
  private String apartmentSid;  // 小区sid
  private String userSid;       // 用户sid
  /**
   * Each cart entry is a loose string-to-string map, so its keys are not checked at compile time.
   */
  private List<Map<String, String>> itemList;
}
