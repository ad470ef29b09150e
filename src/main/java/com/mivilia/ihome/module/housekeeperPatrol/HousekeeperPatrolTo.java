/*
 * Serializable holder for one patrol record's text, image, area, type and creator fields; Lombok's
 * @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.housekeeperPatrol;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class HousekeeperPatrolTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String patrolSid;
	
	private String areaSid;
	
	private Date addTime;
	
	private String patrolDesc;
	
	private String patrolImage;
	
	private String createdBy;
	
	private String createdName;
	
	private String ownerImage;
	
	private String ownerName;
	
	/**
	 * A primitive int, so it reads 0 when never set, unlike the nullable String fields.
	 */
	private int isAreaOrPatrol;
	
	private String areaName;
	
	private String patrolTypeSid;
	
	private String patrolTypeName;
}
