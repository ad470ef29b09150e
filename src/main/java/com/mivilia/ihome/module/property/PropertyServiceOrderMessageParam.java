/*
 * Request bean adding message text to an order on behalf of a user sid; Lombok @Data generates
 * accessors.
 */
package com.mivilia.ihome.module.property;

import lombok.Data;

import java.io.Serializable;

@Data
public class PropertyServiceOrderMessageParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orderSid;
	private String content;
	private String userSid;
}
