/*
 * Serializable Lombok @Data holder for the booking details of a new service order, all kept as
 * plain strings.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyServiceOrderRequestParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apartmentSid;    //房号
    private String typeSid;         //服务类型，报修
    private String bookingName;     //预约联系人名字
    private String bookingPhone;    //预约联系人电话
    private String bookingAddress;  //预约人地址
    /**
     * Held as a String, so no date format is checked here.
     */
    private String bookingTime;     //预约时间
    private String userSid;         //添加订单的用户
}
