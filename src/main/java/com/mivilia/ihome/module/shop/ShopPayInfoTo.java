/*
 * Serializable response pairing an item name and amount with the payment partners offered for it,
 * with accessors from Lombok @Data.
 */
package com.mivilia.ihome.module.shop;

import com.mivilia.ihome.module.bill.PayPartnerTo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 查询商城支付宝和微信支付信息和订单详情接口，
 *
 */
@Data
public class ShopPayInfoTo implements Serializable {
  private static final long serialVersionUID = 1L;
  private String name;                   // 商品名称
  /**
   * The amount is kept as text, so callers must parse and format it themselves.
   */
  private String money;                  // 金额
  private List<PayPartnerTo> payPartners;  // 支付合作商对象
	
	

}
