/*
 * Holds one outbound SMS. Gson serialises it field by field into the body that Sender puts on
 * sms.mt, so every field name is a JSON key the platform reads.
 */
package com.ixlaren.model;

/**
 * 下行短信发送模型：模板短信（tempId + params）或普通短信（smsContent）
 */
public class MtMode {
	/**
	 * ecid and userId have setters but no getters; they are read only through serialisation.
	 */
	private String ecid;//企业ID，由SDK在发送时写入
	private String userId;//登录用户ID，由SDK在发送时写入
	/**
	 * The setter stores the caller's array itself, so changes the caller makes before sending show
	 * up in the message.
	 */
	private String[] mobiles;//手机号码
	private String smsContent;//短信内容（非模板短信）
	private String tempId;//模板ID
	private String[] params;//模板参数
	private String sign;//签名
	private String addSerial;//扩展码
	/**
	 * Being a primitive, priority is always serialised, as 0 when never set.
	 */
	private int priority;//优先级
	/**
	 * Gson leaves out null fields by default, so an unset msgGroup does not appear in the JSON at
	 * all.
	 */
	private String msgGroup;//批次号，提交报告和状态报告按它对应

	public void setEcid(String ecid) {
		this.ecid = ecid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String[] getMobiles() {
		return mobiles;
	}

	public void setMobiles(String[] mobiles) {
		this.mobiles = mobiles;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	public String getTempId() {
		return tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setAddSerial(String addSerial) {
		this.addSerial = addSerial;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setMsgGroup(String msgGroup) {
		this.msgGroup = msgGroup;
	}
}
