/*
 * Gson fills this from the login response body in InitConnect, so the answer must use the keys
 * ecid, loginuserId and mqUrl.
 */
package com.ixlaren.model;

/**
 * 登录成功后平台返回的客户端连接信息
 */
public class UserInfo {
	private String ecid;//企业ID
	private String loginuserId;//登录用户ID
	private String mqUrl;//本次登录使用的MQ服务器地址

	public String getEcid() {
		return ecid;
	}

	public String getLoginuserId() {
		return loginuserId;
	}

	public String getMqUrl() {
		return mqUrl;
	}
}
