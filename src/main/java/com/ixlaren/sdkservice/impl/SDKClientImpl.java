/*
 * Implements the SDK client on top of shared global queues and a JMS sender. login obtains the
 * account details through InitConnect and, only when that succeeds, creates the sender and the
 * three receivers. SendSMS checks a message against those details, hands it to the sender and
 * paces sending in rounds of Global.FLOW_LIMIT messages per second. getMO, getReport and
 * getSubmitReport drain their global queues into lists held by this instance, and logout closes
 * the receivers and stops the pooled connection factory.
 */
package com.ixlaren.sdkservice.impl;

import com.ixlaren.jms.MQPooledConnectionFactory;
import com.ixlaren.jms.MoReceiver;
import com.ixlaren.jms.Sender;
import com.ixlaren.jms.StatusReportReceiver;
import com.ixlaren.jms.SubmitReportReceiver;
import com.ixlaren.model.MoModel;
import com.ixlaren.model.MtMode;
import com.ixlaren.model.StatusReportModel;
import com.ixlaren.model.SubmitReportModel;
import com.ixlaren.model.UserInfo;
import com.ixlaren.sdkservice.SDKClient;
import com.ixlaren.util.Global;
import com.ixlaren.util.InitConnect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.JMSException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <p>Description: 当前类是sdk里的客户端真正实现类，所有的SDK调用方法全部通过当前类实现调用</p>
 */
public class SDKClientImpl implements SDKClient{
	//记录日志信息
	private static final Logger logger = LoggerFactory.getLogger(SDKClientImpl.class);
	//以下3个属性为本地存放数据的传递对象
	private List<MoModel> moList = new ArrayList<MoModel>();//临时存放批量获取到的MO状态信息
	/**
	 * These lists are returned to callers as they are, so a list handed out earlier is cleared and
	 * refilled by the next call of the same getter.
	 */
	private List<StatusReportModel> rptList = new ArrayList<StatusReportModel>();//临时存放批量获取到的下行状态
	private List<SubmitReportModel> submitList = new ArrayList<SubmitReportModel>();
	private boolean isLogin = false;//初始化登录验证信息的状态,默认为false
	/**
	 * Counts sends in the current pacing round; the value 1 or less marks the start of a round,
	 * when startTime is taken.
	 */
	private int sendCount = 1;
	private long startTime = 0;
	private long beforeLoginTime = 0;//记录上次登录时间，不允许10秒内多次登录

	private UserInfo userInfo;//客户端连接信息实体类属性变量
	/**
	 * 
	 * <p>Title: 初始化SDK各种属性</p>
	 * <p>Description: 当初始化成功后，立即调用此方法</p>
	 */
	private void init(){
	    // Runs only after a successful login, so the sender and receivers stay null until then and
	    // logout returns early in that case.
	    sender = Sender.newInstance();
	    submitReportReceiver = new SubmitReportReceiver();
	    statusReportReceiver = new StatusReportReceiver();
	    moReceiver = new MoReceiver();
	}
	
	@Override
	public List<MoModel> getMO() {
		moList.clear();
		// Drains until the queue is empty; the null check covers the case where another consumer
		// takes the last element between isEmpty and poll.
		while(!Global.moQueue.isEmpty()){
			MoModel moModel = Global.moQueue.poll();
			if(moModel != null){
				moList.add(moModel);
			}
		}
		return moList;
	}

	@Override
	public void logout() {
	    if(submitReportReceiver == null){
	        return;//尚未登录成功，没有可停止的连接
	    }
	    // 停止接收器
	    submitReportReceiver.close();
	    statusReportReceiver.close();
	    moReceiver.close();
	    
	    // 停止连接池
	    MQPooledConnectionFactory.getPooledConnectionFactory().clear();
	    // The factory is cleared before it is stopped; the two-second pause after this gives the
	    // connections time to close before the method returns.
	    MQPooledConnectionFactory.getPooledConnectionFactory().stop();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
	    logger.info("SDK已经中断和服务器的连接...");
	}

	@Override
	public List<StatusReportModel> getReport() {
		rptList.clear();
		while(!Global.rptQueue.isEmpty()){//当rptQueue不为空的时候
			StatusReportModel statusReportModel = Global.rptQueue.poll();
			if(statusReportModel!=null){
				rptList.add(statusReportModel);
			}
		}
		return rptList;
	}

    @Override
    public List<SubmitReportModel> getSubmitReport() {
    	submitList.clear();   
		while(!Global.subQuene.isEmpty()){//当subQuene不为空的时候
			SubmitReportModel submitReportModel = Global.subQuene.poll();
			if(submitReportModel!=null){
				submitList.add(submitReportModel);
			}
		}
		return submitList;
    }
	
	private Sender sender;//发送工具类属性
	/** 验证短信发送数据的有效性 */
	@Override
	public int SendSMS(MtMode mtModel) {
		// Return codes: 105 no login details, 101 neither template (with params) nor content, 102
		// null mobiles, 103 empty mobiles, 104 bad format, 109 duplicates, 106 no sign, 108 JMS
		// failure, 107 any other failure; otherwise the sender's result.
		if(userInfo == null){
			return 105;//尚未获取到登录信息供发送时使用
		}
		mtModel.setEcid(userInfo.getEcid());//传递ECID值到发送模型中
		mtModel.setUserId(userInfo.getLoginuserId());//传递用户userId值到发送模型中
			// A template counts only if its id is non-empty and its params are non-null; for
			// example, tempId "688" with null params and empty content returns 101.
			if((mtModel.getTempId() == null || "".equals(mtModel.getTempId()) || mtModel.getParams() == null) && (mtModel.getSmsContent() == null || "".equals(mtModel.getSmsContent()))){
				return 101;//模板ID(含参数)和短信内容不允许同时为空
			} 
			if(mtModel.getMobiles()==null){
				return 102;//未传入指定的手机号码数据
			}
			if(mtModel.getMobiles().length==0){
				return 103;
			}
			if(!veryMobile(mtModel.getMobiles())){
				return 104;//数据验证没有通过
			}
			if(!duplicateMobile(mtModel.getMobiles())){
				return 109;//存在重复的手机号码
			}
			if(mtModel.getSign() == null || "".equals(mtModel.getSign())){
				return 106;//签名信息未传入或签名格式有问题
			}
		int result  = 0;
		if(sendCount <= 1){
			startTime = System.nanoTime();
			logger.trace("one round sending start. msgLimit = {}", Global.FLOW_LIMIT);
		}
		try{
			result = sender.sender(mtModel);
		}catch(JMSException e){
	        logger.error("发送程序异常", e);
		    result = 108;//发送程序异常
		}catch(Exception ex){
	        logger.error("发送程序异常", ex);
			result = 107;//发送程序异常
		}
		
		//每轮达到流量上限后，不足1秒则休眠补足1秒
		if(sendCount >= Global.FLOW_LIMIT){
	        long execTime = System.nanoTime() - startTime;
	        logger.trace("one round sending end. execTime = {}", execTime);
            sendCount = 0;
	        if(execTime < (1000 * 1000 * 1000)){
	            long sleep = (1000 - execTime / (1000 * 1000)); 
	            if(sleep > 1){
	                try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        // nothing to do
                    }
	            }
	        }
		}
		sendCount++;
		return result;
	}
	
	/**
	 * 验证数据是否属于正确的手机号码格式
	 * @param _mobile
	 * @return
	 */
	public boolean veryMobile(String[] _mobile){
		boolean very = true;
        for(String mobile : _mobile){
            //排除非11位和非1开头的号码
            if(mobile.length() !=11 ||!mobile.startsWith("1")){
                very = false;
                break;
            }
        }
        return very;
	}
	
	@Override
	public synchronized boolean login(String url, String userAccount,
			String passWord, String ecname) {
		//记录当前登录的时间，如果距离上一次登录短时间内已经验证过，则不允许，直接休眠或者由应用程序自身来判断
		if(beforeLoginTime ==0){
			beforeLoginTime = System.currentTimeMillis();
		}else{
			// A repeated login within 10 seconds sleeps 15 seconds before it goes on.
			if((System.currentTimeMillis() - beforeLoginTime)< (10 * 1000)){//距离上次登录不足10秒
				logger.warn("禁止短时间内重复登录，休息15秒后尝试登录请求！");
				try {
					Thread.sleep(1000 * 15);//休息15秒钟
				} catch (InterruptedException e) {
				}
				beforeLoginTime = System.currentTimeMillis();
			}
		}
		userInfo = InitConnect.initConnect(url, userAccount, passWord,ecname);//获取登录信息和连接MQ服务器
		if(userInfo != null){
			isLogin = true;//登录信息获取成功
			init();//初始化本地变量属性
			logger.info("参数初始化成功...");
		}else{
			isLogin = false;
			logger.info("身份认证失败...");
		}
		
		return isLogin;
	}

	/**
	 * 检测手机号码是否存在重复
	 * @param _mobile
	 * @return
	 */
	public boolean duplicateMobile(String[] _mobile){
	    Set<String> set = new HashSet<String>();//手机号码不允许有重复
        for(String mobile : _mobile){
            set.add(mobile);
        }
	    //去重后数量不变说明没有重复号码
        if(set.size()==_mobile.length){
            return true;
        }else{
            return false;
        }
	}
    private SubmitReportReceiver submitReportReceiver;
    private StatusReportReceiver statusReportReceiver;
    private MoReceiver moReceiver;
}
