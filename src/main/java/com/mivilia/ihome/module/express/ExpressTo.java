/*
 * Serializable data holder for one parcel record, whose getters, setters, equals, hashCode and
 * toString come from Lombok @Data.
 */
package com.mivilia.ihome.module.express;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 快递传输对象
 */
@Data
public class ExpressTo implements Serializable{
    /**
     * Keep this value when fields change compatibly, so serialized copies still deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String expressSid;                  // 记录SiD
    private String apartmentSid;                // 机构SiD
    private String ownerSid;
    private String expressOwnerNo;              // 业主编号
    private String expressCompany;              // 快递公司
    private String expressIcon;
    private String expressNo;                   // 取件码
    private String expressPhone;                // 快递电话
    private String expressRemark;               // 备注
    /**
     * Boxed Integer, so null means unset.
     */
    private Integer expressStatus;
    private Timestamp createdOn;                // 创建时间
    private Timestamp modifiedOn;               // 修改时间
    private String submitExpress;
    /**
     * Not initialized, so null until set; each entry holds string key-value pairs.
     */
    private List<Map<String,String>> flow;

}
