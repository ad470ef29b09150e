/*
 * Serializable input for one building log entry, with Lombok-generated accessors; the images field
 * is a single String, not a list.
 */
package com.mivilia.ihome.module.illegal;

import lombok.Data;

import java.io.Serializable;

@Data
public class IllegalBuildLogParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	
	private String roomNo;
	
	private String logDesc;
	
	private String images;
	
	private String userSid;
	
	private String logSid;

}
