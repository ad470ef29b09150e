/*
 * Holds one wallet entry for a room's send order, pairing its amount, task name and creation time
 * with an income and expense record; Lombok generates accessors, equals and toString.
 */
package com.mivilia.ihome.module.sendorders;

import com.mivilia.ihome.module.owner.OwnerWalletLogTo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class MyWattetTo implements Serializable
{
/**  房号**/
  private String  roomNo;	
 /** 业务sid **/
  private String  sendOrderSid;
 /**生成时间**/
   private Date  createdTime ;
 /**  金额 **/
   private double  chargeAmount ;
 /**   任务名称  **/
   private String  taskName;
   /**收入支出记录**/
   private OwnerWalletLogTo ownerWalletLogTo;
   
}
