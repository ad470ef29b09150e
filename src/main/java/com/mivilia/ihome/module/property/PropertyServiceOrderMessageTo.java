/*
 * Holds one message left on an order: its own sid, the order sid, the text, creation time and
 * author; Lombok generates accessors, equals and hashCode.
 */
package com.mivilia.ihome.module.property;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class PropertyServiceOrderMessageTo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sid;
	private String orderSid;
	private String content;
	private Date createdOn;
	private UserBasicTo createdUser;
}
