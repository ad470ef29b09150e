/*
 * A recorded violation as returned, with its apartment name, location, remark, image list and
 * creation time.
 */
package com.mivilia.ihome.module.car;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 违章违停记录
 */
@Data
public class CarViolationTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apartmentName;
    /** 违停地点 */
    private String packingLocation;
    private String violationsRemark;
    /** 图片, 以 ; 分隔 */
    private String violationsImages;
    private Date createdOn;
}
