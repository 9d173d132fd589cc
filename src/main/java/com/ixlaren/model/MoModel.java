/*
 * Holds one inbound SMS. Gson fills it from the JSON of an MO message, so the field names must
 * match the JSON keys; the class has no setters.
 */
package com.ixlaren.model;

/**
 * 上行短信（MO）
 */
public class MoModel {
	private String mobile;//发送上行的手机号码
	private String content;//上行内容
	private String addSerial;//上行所发往的扩展码
	private long moTime;//接收时间（毫秒）

	public String getMobile() {
		return mobile;
	}

	public String getContent() {
		return content;
	}

	public String getAddSerial() {
		return addSerial;
	}

	public long getMoTime() {
		return moTime;
	}

	@Override
	public String toString() {
		return "MoModel[mobile=" + mobile + ", content=" + content + ", addSerial=" + addSerial + ", moTime=" + moTime + "]";
	}
}
