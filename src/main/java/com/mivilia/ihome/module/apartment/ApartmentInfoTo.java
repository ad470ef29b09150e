package com.mivilia.ihome.module.apartment;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 项目(小区)信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApartmentInfoTo extends ApartmentBasicTo {
	private static final long serialVersionUID = 1L;
	/** 1: 已选中 */
	private int roomTag;
}
