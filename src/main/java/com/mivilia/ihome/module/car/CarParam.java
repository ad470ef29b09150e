/*
 * Car record to save, linking a plate and its owner details to an apartment and a room. carImages
 * is a single string, not a list.
 */
package com.mivilia.ihome.module.car;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆保存参数
 */
@Data
public class CarParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userSid;
    private String apartmentSid;
    private String roomNo;
    private String carNo;
    private String carOwner;
    private String carPhone;
    private String carBrand;
    private String carModel;
    private String carYear;
    private String carColor;
    private String carImages;
}
