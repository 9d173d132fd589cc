/*
 * Holds one submit report, filled by Gson. A JSON without a result key leaves result at 0, the
 * same value as accepted.
 */
package com.ixlaren.model;

/**
 * 提交报告：平台是否接收了一个批次的短信
 */
public class SubmitReportModel {
	private String msgGroup;//批次号
	private int result;//0表示平台已接收

	public String getMsgGroup() {
		return msgGroup;
	}

	public int getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "SubmitReportModel[msgGroup=" + msgGroup + ", result=" + result + "]";
	}
}
