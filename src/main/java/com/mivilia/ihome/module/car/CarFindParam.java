/*
 * Request body for looking up a car by plate number, sent with the requesting user's sid.
 */
package com.mivilia.ihome.module.car;

import java.io.Serializable;

import lombok.Data;

/**
 * 按车牌查询车辆参数
 */
@Data
public class CarFindParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userSid;
    private String carNo;
}
