/*
 * Pairs a list of GroupMenuTo entries with a title; Lombok adds accessors, an empty constructor
 * and one taking the list first, then the title.
 */
package com.mivilia.ihome.module.system;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 封装每个标题的菜单数据
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GroupMenuTitleTo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private List<GroupMenuTo> menuList;
	
	private String menuTitle;

	
}
