/*
 * Car details as returned: the owner and vehicle attributes are strings, the car's parking places
 * are CarPlaceTo items and the owner's rooms are RoomBasicTo items. Lombok generates accessors,
 * equals and hashCode over all of these fields.
 */
package com.mivilia.ihome.module.car;

import java.io.Serializable;
import com.mivilia.ihome.module.room.RoomBasicTo;

import java.util.List;

import lombok.Data;

/**
 * 车辆信息
 */
@Data
public class CarTo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 车牌号 */
    private String carNo;
    /** 车主 */
    private String carOwner;
    private String carPhone;
    /** 品牌 */
    private String carBrand;
    /** 型号 */
    private String carModel;
    /** 年份 */
    private String carYear;
    private String carColor;
    /** 车辆图片 */
    private String carImages;
    /** 车位 */
    private List<CarPlaceTo> carPlaces;
    /** 车主的房屋 */
    private List<RoomBasicTo> rooms;
}
