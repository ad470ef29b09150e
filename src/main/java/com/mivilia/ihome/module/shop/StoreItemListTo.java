/*
 * Serializable list row for a store item that carries the original and current prices as
 * BigDecimal, the stock count, the unit and the images string; Lombok @Data supplies the
 * accessors.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class StoreItemListTo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String itemSid;//商品编号
    private String name;//名称
    private BigDecimal price2;//原价
    private BigDecimal price;//现价
    private int itemQty;//库存
    private String unit;//单位
    private String images;//商品图片
}
