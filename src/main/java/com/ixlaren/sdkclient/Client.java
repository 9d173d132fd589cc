/*
 * Facade whose eager singleton hands every call to one SDKClientImpl. All code that uses
 * getInstance therefore shares one login state and one set of received reports. Only sendTSMS does
 * work of its own, by building the MtMode.
 */
package com.ixlaren.sdkclient;

import com.ixlaren.model.MoModel;
import com.ixlaren.model.MtMode;
import com.ixlaren.model.StatusReportModel;
import com.ixlaren.model.SubmitReportModel;
import com.ixlaren.sdkservice.SDKClient;
import com.ixlaren.sdkservice.impl.SDKClientImpl;

import java.util.List;

/**
 * SDK的调用入口，单例，所有调用交给同一个SDKClientImpl
 */
public class Client {
	private static final Client client = new Client();
	private final SDKClient sdkClient = new SDKClientImpl();

	private Client() {
	}

	public static Client getInstance() {
		return client;
	}

	public boolean login(String url, String userAccount, String passWord, String ecname) {
		return sdkClient.login(url, userAccount, passWord, ecname);
	}

	/**
	 * 发送模板短信，返回SendSMS的结果码
	 */
	public int sendTSMS(String[] mobiles, String tempId, String[] params, String addSerial, int priority, String sign, String msgGroup) {
		// Only template fields are set here: smsContent stays null, and ecid and userId are not
		// touched in this method.
		MtMode mtMode = new MtMode();
		mtMode.setMobiles(mobiles);
		mtMode.setTempId(tempId);
		mtMode.setParams(params);
		mtMode.setAddSerial(addSerial);
		mtMode.setPriority(priority);
		mtMode.setSign(sign);
		mtMode.setMsgGroup(msgGroup);
		// The arrays are passed on as given, not copied.
		return sdkClient.SendSMS(mtMode);
	}

	public List<SubmitReportModel> getSubmitReport() {
		return sdkClient.getSubmitReport();
	}

	public List<StatusReportModel> getReport() {
		return sdkClient.getReport();
	}

	public List<MoModel> getMO() {
		return sdkClient.getMO();
	}
}
