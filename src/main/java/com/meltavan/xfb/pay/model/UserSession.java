/*
 * Wraps a UserInfo with session id, ticket, secret and token strings, each null until set; the
 * UserInfo is fixed at construction.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;

/**
 * 会话接口实体
 * 
 */
public class UserSession implements Serializable {
	/**
	 * Final and package-private with no getter in this class, so only code in this package can
	 * read it.
	 */
	final UserInfo userInfo;
	private String sessionId;
	private String ticket;
	private String secret;
	private String token;

	public UserSession(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 票据
	 */
	public String getTicket() {

		return ticket;
	}

	public void setTicket(String ticket) {

		this.ticket = ticket;
	}

	public String getSecret() {

		return secret;
	}

	public void setSecret(String secret) {

		this.secret = secret;
	}

	public String getToken() {

		return token;
	}

	public void setToken(String token) {

		this.token = token;
	}

	/**
	 * 会话ID
	 */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
