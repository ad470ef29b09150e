package com.mivilia.ihome.module.bill;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class PropertyBillPayInfoTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String paySid;//账单ID
	private String name;//缴费项目名称
	private String money;//缴费金额
	private String roomNo;//房号
	private String apartmentName;//楼盘名称
	private String deviceSid;//绑定微信公众号服务号deviceSid

	private PayPartnerTo to;//to.name,to.sid发起单位名称和SID

	private String qrData;//二维码地址

	private List<PayPartnerTo> payPartners;//定义参与方

	private String buyerEmail;//买家支付宝账号
	private String tradeNo;//交易号
	private Date gmtPayment;//该笔交易的买家付款时间。格式为yyyy-MM-dd HH:mm:ss。
	private String payStatus;//该笔交易在支付宝系统中的状态

	private String payCode;//扫码支付码
}
