package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class StoreItemTo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String itemSid;//商品编号
    private String name;//名称
    private String images;//商品图片
    private BigDecimal price2;//原价
    private BigDecimal price;//现价
    private String groupName;//类别
    private String groupSid;//类别编号
    private int itemQty;//库存
    private int saleTotal;//销售数量
    private float homeSpeed;//出餐速度
    private float itemSatisfaction;//商家满意度
    private float serviceAttitude;//服务态度
    private String content;//商品详情
    private String unit;//单位
    private int status;//状态
    private int commentTotal;//评价数量
    private int itemBest;//好评率
    private int saleMode;//销售方式
    private int payChannel;//付款方式
    private StoreItemCommentTo comment;//评论
}
