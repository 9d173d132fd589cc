package com.ixlaren.sdkservice;

import com.ixlaren.model.MoModel;
import com.ixlaren.model.MtMode;
import com.ixlaren.model.StatusReportModel;
import com.ixlaren.model.SubmitReportModel;

import java.util.List;

/**
 * SDK对外提供的调用方法
 */
public interface SDKClient {

	/** 登录平台并连接MQ服务器，成功返回true */
	boolean login(String url, String userAccount, String passWord, String ecname);

	/** 发送短信，0表示已提交到MQ服务器，其它值为错误码 */
	int SendSMS(MtMode mtModel);

	/** 取出已收到的提交报告 */
	List<SubmitReportModel> getSubmitReport();

	/** 取出已收到的状态报告 */
	List<StatusReportModel> getReport();

	/** 取出已收到的上行短信 */
	List<MoModel> getMO();

	/** 断开和服务器的连接 */
	void logout();
}
