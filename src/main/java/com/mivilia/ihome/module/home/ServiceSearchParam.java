/*
 * Serializable Lombok data holder for service repair search criteria: page, apartments, user,
 * category filters and a fuzzy keyword.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 服务报修查询条件
 * 
 */
@Data
public class ServiceSearchParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int pageIndex;//页编号
	private List<String> apartments;//楼盘列表
	private String userSid;//groupuser
	private String category;
	private String key;//搜索框模糊匹配
	/**
	 * Sits beside the single category field, and each gets its own accessors; this class does not
	 * choose between them.
	 */
	private List<String> categoryList;
	private int temparyIndex;//临类型编号
}
