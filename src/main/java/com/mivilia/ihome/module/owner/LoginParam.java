/*
 * Serializable login input of four strings, namely account, pwd, verificationCode and openId, each
 * stored and returned without checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class LoginParam implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				account;	// 手机号（电子邮箱）+账户
	private String				pwd;		// 注册密码
	private String				verificationCode;	// 验证码
	/**
	 * openId is a String here, while ContactTo holds openId as a long, so moving a value between
	 * the two needs a conversion.
	 */
	private String				openId;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getAccount() {
		return account;
	}

	public String getPwd() {
		return pwd;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public String getOpenId() {
		return openId;
	}
}
