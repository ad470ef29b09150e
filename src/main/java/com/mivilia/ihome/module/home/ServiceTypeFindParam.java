/*
 * Serializable query for service types by apartment and category id, with only getters and
 * setters, so no equals, hashCode or toString as @Data would add.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务报修类型查询
 * 
 * 
 */
@Getter
@Setter
public class ServiceTypeFindParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	private String categorySid;
}
