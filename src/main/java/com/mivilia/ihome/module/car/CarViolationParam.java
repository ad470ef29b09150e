/*
 * Parking violation report tied to a user, an apartment and a plate. lat and lng are primitives,
 * so an unset position reads as 0.
 */
package com.mivilia.ihome.module.car;

import java.io.Serializable;

import lombok.Data;

/**
 * 违章违停登记参数
 */
@Data
public class CarViolationParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userSid;
    private String apartmentSid;
    private String carNo;
    /** 违停地点 */
    private String location;
    private String remark;
    /** 图片, 以 ; 分隔 */
    private String images;
    private double lat;
    private double lng;
}
