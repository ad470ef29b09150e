/*
 * Serializable shop category record holding a code, icon and name, with accessors, equals and
 * toString from Lombok @Data.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;

/**
 * 店铺分类对象
 *
 */
@Data
public class StoreCategoryTo implements Serializable {
  private static final long serialVersionUID = 1L;
  private String categoryCode;    // 店铺分类编号
  private String categoryImage;   // 分类图标
  private String categoryName;    // 分类名称
	
	

}
