package com.mivilia.ihome.module.property;

public enum  PropertyServiceOrderStatus {
    REQUEST,   //用户申请报修服务 --- 租户
    CANCEL,    //租户取消报修
    HIDE,      //用户取消订单后隐藏该报修记录 --- 租户
    RESPONSE,  //管理员分配一个维修工修理 --- 前台
    FORWARK,   //维修工未接单前 转给其他  --- 员工
    HANDLE,    //维修工已接单维修 --- 员工
    PAYMENT,   //维修完成去支付 --- 维修工
    EVALUATE,  //已支付，去评价 --- 租户
    FINISH,    //已评价，订单结束  --- 租户
    NONE
}
