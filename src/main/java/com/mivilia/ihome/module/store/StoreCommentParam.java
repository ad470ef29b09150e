/*
 * Serializable parameter object with four string fields; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for them.
 */
package com.mivilia.ihome.module.store;

import java.io.Serializable;

import lombok.Data;

@Data
public class StoreCommentParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 周边消费sid
	 */
	private String aroundSid;

	/**
	 * 评价内容
	 */
	private String commentContent;

	/**
	 * 评价类型
	 */
	private String commentType;
	
	private String userSid;

}
