/*
 * Holds one delivery result. Gson fills it from a report message, so the field names are the JSON
 * keys; msgGroup ties the result to the MtMode batch that was sent.
 */
package com.ixlaren.model;

/**
 * 状态报告：一个批次中一个手机号码的送达结果
 */
public class StatusReportModel {
	private String msgGroup;//批次号
	private String mobile;//手机号码
	private String status;//送达状态，如DELIVRD

	public String getMsgGroup() {
		return msgGroup;
	}

	public String getMobile() {
		return mobile;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "StatusReportModel[msgGroup=" + msgGroup + ", mobile=" + mobile + ", status=" + status + "]";
	}
}
