/*
 * Serializable view of a recorded interview that carries the input fields, with the member
 * resolved to a RoomMemberTo and users held as UserBasicTo objects rather than ids.
 */
package com.mivilia.ihome.module.room;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

@Getter
@Setter
public class RoomInterviewTo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String interviewSid;
	private String roomSid; 
	private RoomMemberTo member;
	private String mode; 
	private String content; 
	private String ownerAdvice; 
	private String advice; 
	private String images; 
	
	/**
	 * Confirmation and check each pair a user with a date and a result or mark, followed by
	 * creation data.
	 */
	private UserBasicTo confirmOwner;
	private Date confirmDt; 
	private String confirmResult; 
	private UserBasicTo checker; 
	private Date checkDt; 
	private String checkMark; 
	
	private Date createdOn; 
	private UserBasicTo createdby; 
}
