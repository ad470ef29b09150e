/*
 * Serializable Lombok data holder naming a service order, the new type to give it, and the user
 * making the change.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 修改服务类型
 * 
 */
@Data
public class ServiceTypeChangeParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String serviceSid;
	private String typeSid;
	private String userSid;
}
