/*
 * Carries work-order query inputs (apartment, room, owner, type, service status, a calendar date
 * and two int indexes), and Lombok @Data generates their accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class MyWorkOrdersParam implements Serializable{

	private static final long serialVersionUID = 1L;
    /**业务主表**/
    private String sendOrderId ;
   /** 上门服务**/
    private String oldServiceSid ;

    private int index;

    private String workOrderTypeId;

    private String  apartmentSid;
   /**  房源号 **/
    private String roomNo ;

    private String  serviceStatus;
    /**  业主编号 **/
    private String ownerSid;

    private int temporaryIndex ;
    /**  日历的当前时间  **/
    private Date date ;

    /**
     * These list fields default to null when unset, while the int indexes default to 0.
     */
    private List<String>apartmentSidList;

    private List<String> workOrderTypeIdList;

    private List<String> serviceStatusList;
}
