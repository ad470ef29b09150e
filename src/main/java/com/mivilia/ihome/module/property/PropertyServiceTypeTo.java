/*
 * A serializable description of a service type that can form a tree, with a parent reference by
 * sid and child types held directly.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PropertyServiceTypeTo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 服务类型标识
	 */
	private String typeSid;
	/**
	 * 服务类型名称
	 */
	private String name;
	/**
	 * 服务类型列表图片
	 */
	private String icon;
	/**
	 * 介绍图片(描述信息中的图片)
	 */
	private String introduction;
	/**
	 * 服务类型描述
	 */
	private String typeDescription;
	/**
	 * 推荐
	 */
	private int recommendation;
	
	/**
	 * 预约金
	 */
	private String price;
	
	/**
	 * 父级类型sid
	 */
	private String parentSid;
	
	/**
	 * 总共条数
	 */
	private int total;
	
	/**
	 * Lombok still generates accessors for this package-private field. The generated toString and
	 * hashCode walk the children recursively, so a cycle would overflow the stack.
	 */
	List<PropertyServiceTypeTo> children;

}
