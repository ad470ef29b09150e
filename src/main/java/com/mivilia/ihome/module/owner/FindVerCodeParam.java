/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the uid, apartmentSid
 * and phoneNo strings.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

import lombok.Data;

@Data
public class FindVerCodeParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid;
	private String apartmentSid;
	private String phoneNo;
}
