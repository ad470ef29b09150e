/*
 * Returns token data as four strings: a cookie key and value pair, an access token and a client
 * id. All four are independent fields set through setters, and any left unset stay null.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 * 有赞令牌返回信息
 */
public class YouZanTokenTo implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 令牌值
	 */
	private String cookieValue;

	/**
	 * 令牌key
	 */
	private String cookieKey;

	/**
	 * 授权
	 */
	private String accessToken;

	/**
	 * 客户端ID
	 */
	private String clientId;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setCookieKey(String cookieKey) {
		this.cookieKey = cookieKey;
	}

	public void setCookieValue(String cookieValue) {
		this.cookieValue = cookieValue;
	}

	public String getCookieValue() {
		return cookieValue;
	}

	public String getCookieKey() {
		return cookieKey;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getClientId() {
		return clientId;
	}
}
