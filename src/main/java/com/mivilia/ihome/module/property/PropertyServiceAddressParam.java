/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for this serializable
 * input describing a service address and its contact.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyServiceAddressParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 所属apartment **/
	private String apartmentSid;
	/** 地址房号  **/
	private String roomNo;
	/** 联系人姓名  **/
	private String name;
	/** 联系人电话 **/
	private String phone;
	
	private String ownerSid;
	
	
}
