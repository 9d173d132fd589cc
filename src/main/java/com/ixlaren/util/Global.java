/*
 * Holds process-wide mutable state: the send queue, three inbound queues capped at 200000 entries
 * each, which SDKClientImpl drains, and the flow limit and login identifiers that the client
 * reads.
 */
package com.ixlaren.util;

import com.ixlaren.model.MoModel;
import com.ixlaren.model.MtMode;
import com.ixlaren.model.StatusReportModel;
import com.ixlaren.model.SubmitReportModel;

import java.util.concurrent.LinkedBlockingQueue;

public class Global {
	
	//版本号
	public static final String VERSION = "1.1.0";
	
	//短信发送消息列表
	public static LinkedBlockingQueue<MtMode> sendQueue= new LinkedBlockingQueue<MtMode>();	//需要发送消息列表
	
	//MO消息列队  限制20W条
	public static LinkedBlockingQueue<MoModel> moQueue = new LinkedBlockingQueue<MoModel>(200000);		//MO消息列表
	
	//短信状态报告消息队列  限制20W条
	public static LinkedBlockingQueue<StatusReportModel> rptQueue = new LinkedBlockingQueue<StatusReportModel>(200000);		
	
	//短信提交报告消息队列  限制20W条
	public static LinkedBlockingQueue<SubmitReportModel> subQuene = new LinkedBlockingQueue<SubmitReportModel>(200000);		
	
	//是否可以进行发送短信 true表示允许发送
	public static boolean canSend = true;
	
	//用于连接池大小
	public static final int POOL_SIZE = 4;
	
	//流量 每轮立即发送条数不能超过这个参数
	public static int FLOW_LIMIT = 200;
	
	//系统登录的账号信息
	public static String LOGINUSERID = "";
		
	//企业的ID标识，是使用短信的企业唯一标识
	public static String ECID = "";
	
}
