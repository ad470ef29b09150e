package com.mivilia.ihome.module.bill;

import lombok.Data;

import java.math.BigDecimal;

//支付终端创建订单的入参
@Data
public class PaymentTerminalBillOrderParam {


    private String orderIds;//如果多个用 ， 逗号分隔

    private String macAddress;//mac地址

    private BigDecimal payableAmount;//应付金额，经过折扣前的金额

    private BigDecimal discountAmount;//折扣金额

    private BigDecimal paymentAmount;//实际支付的金额

    private String billItemName;//账单项名称
    private String chargePeriod;//缴费周期
    private String roomNo;//物业单位名称
}
