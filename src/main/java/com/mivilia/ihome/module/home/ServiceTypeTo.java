/*
 * Serializable node describing one service repair type, with getters and setters only; a node
 * links to its parent by id and holds its children.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务报修类型
 * 
 */
@Getter
@Setter
public class ServiceTypeTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	private String categorySid;
	private String typeSid;//类型编号
	private String typeName;//类型名称
	private String typeDescription;//描述
	private String parentSid;//父类id
	/**
	 * Holds nested ServiceTypeTo nodes to build a type tree; each child's parentSid is a separate
	 * field that this class does not keep in step with this list.
	 */
	private List<ServiceTypeTo> childList;//子
}
