/*
 * One parking place entry. placeStatus is a boxed Integer, so it can be null as well as 0, 1 or 2.
 */
package com.mivilia.ihome.module.car;

import java.io.Serializable;

import lombok.Data;

/**
 * 车位信息
 */
@Data
public class CarPlaceTo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 车位编号 */
    private String placeNo;
    /** 0 正常, 1 已租, 2 已售 */
    private Integer placeStatus;
    /** 有效期 */
    private String endDate;
}
