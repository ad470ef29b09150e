/*
 * Serializable full record of one piece of equipment: classification, location, model, supplier,
 * status flags, maintenance plan, dates and audit fields.
 */
package com.mivilia.ihome.module.equipment;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备信息对象
 * 
 */
@Setter
@Getter
public class EqpTo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String eqpSid; // 设备Sid
	private String apartmentSid; // 公寓Sid
	private String eqpCategory; // 设备分类
	private String typeName; // 设备分类描述
    private String eqpImage; //设备图片
    private String eqpLocation; // 安装位置
    private String eqpModel; // 设备型号
    private String eqpName; // 设备名称
    private String eqpNo; // 编号
    /**
     * Primitive int, so an unset status reads 0, which the field comment calls disabled.
     */
    private int eqpStatus; // 设备状态(0:停用1:启用)
    private String eqpSupplier; // 设备供应商
    private String eqpType; // 设备类型
    /**
     * Primitive int defaulting to 0, meaning normal; 1 is expired and 2 is nearly due.
     */
    private int maintainStatus; // 保养状态(1过期,2临期,0正常)
    private String maintainType; // 维护方案
    /**
     * These dates are Strings while the audit fields below are java.util.Date, so no date format
     * is checked here.
     */
    private String releaseDate; // 出厂日期
    private String releaseNo; // 出厂编号
    private String remark; // 备注
    private String startDate; // 启用日期
    
    private Date createdOn;
	private String createdby;
	private Date modifiedOn;
	private String modifiedby;
}
