/*
 * Holds a single access token string. @Data adds equals, hashCode and toString over it, comparing
 * only this field since callSuper is false.
 */
package com.mivilia.ihome.module.vendor;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * <p>
 * 令牌信息
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class YsTokenTo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 授权
	 */
	private String accessToken;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
