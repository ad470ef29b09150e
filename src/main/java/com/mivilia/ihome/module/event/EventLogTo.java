/*
 * Carries one event-log entry for output, including its creation time and the creating user.
 */
package com.mivilia.ihome.module.event;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class EventLogTo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String apartmentSid;
	
	private long eventType;
	
	private String logDesc;
	
	private String images;
	
	private Timestamp createdOn;
	
	/**
	 * This nested object is a non-transient field, so Java serialization of this bean fails unless
	 * UserBasicTo is serializable too.
	 */
	private UserBasicTo createdby;
	
	private String logSid;
}
