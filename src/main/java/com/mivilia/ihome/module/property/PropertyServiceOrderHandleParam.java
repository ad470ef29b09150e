/*
 * Request bean for handling an order: amount and other fees as doubles, a remark, an int pay
 * channel and the acting user sid; Lombok generates accessors.
 */
package com.mivilia.ihome.module.property;

import lombok.Data;

import java.io.Serializable;

@Data
public class PropertyServiceOrderHandleParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String orderSid;
	private double amount;
	private double otherFees;
	private String remark;
	private int payChannel;
	private String userSid;
}
