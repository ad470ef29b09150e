/*
 * Names the apartment and bill batch to release; Lombok generates the accessors.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyBillReleaseParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	private String billMainSid;
}
