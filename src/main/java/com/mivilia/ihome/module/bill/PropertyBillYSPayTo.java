package com.mivilia.ihome.module.bill;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PropertyBillYSPayTo implements Serializable {
    // 小区ID
    private String apartmentSid;
    // 二维码URL
    private String qrCodeUrl;
    // 账单总金额
    private BigDecimal totalAmount;
    // 商户订单号
    private String outTradeNo;
    // 交易号
    private String tradeNo;
    // 有效时间
    private String expireTime;
    // 房间号
    private String roomNo;
    // 缴费人员编号
    private String userSid;
    // 公众号 appId
    private String appId;
    // 时间戳
    private String timeStamp;
    // 数字串
    private String nonceStr;
    // 订单详情扩展字符串
    private String packAge;
    // 签名方式
    private String signType;
    // 签名
    private String paySign;
}
