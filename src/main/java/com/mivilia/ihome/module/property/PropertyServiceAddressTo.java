/*
 * Lombok-generated accessors expose a service address for output, identified by sid and naming the
 * apartment rather than carrying its SID.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyServiceAddressTo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String sid ;
	/** 所属apartment **/
	private String apartmentName;
	/** 地址房号  **/
	private String roomNo;
	/** 联系人姓名  **/
	private String name;
	/** 联系人电话 **/
	private String phone;
	
	private String ownerSid;
}
