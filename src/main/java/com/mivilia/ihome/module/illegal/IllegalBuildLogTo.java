/*
 * Serializable view of one log entry, pairing its text and images with a Timestamp and the creator
 * as a nested UserBasicTo.
 */
package com.mivilia.ihome.module.illegal;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

@Data
public class IllegalBuildLogTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	
	private String roomNo;  
	
	private String logDesc;  
	
	private String images;  
	
	private Timestamp createdOn;
	
	/**
	 * The lowercase "by" makes Lombok generate getCreatedby and setCreatedby.
	 */
	private UserBasicTo createdby;
	
	private String logSid; 

}
