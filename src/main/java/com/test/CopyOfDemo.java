/*
 * Runs the SDK end to end. It logs in, sends one template message and prints the returned code. It
 * then starts three threads that never stop, each of which once a second fetches submit reports,
 * status reports or inbound messages and logs them. All three threads share one static Client.
 */
package com.test;

import com.ixlaren.model.MoModel;
import com.ixlaren.model.StatusReportModel;
import com.ixlaren.model.SubmitReportModel;
import com.ixlaren.sdkclient.Client;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CopyOfDemo {
	private static Client client;
	private static Logger logger = LoggerFactory.getLogger(CopyOfDemo.class);

	public static void main(String[] args) {    
		client = Client.getInstance();
		// The login URL comes from the sms.loginUrl system property, with a default used when the
		// property is absent; the login result is not checked before sending.
		client.login(System.getProperty("sms.loginUrl", "http://sms.example/app/sdk/login"), "demo_user", "PASSWORD", "总部A");
		int sendResult = client.sendTSMS(new String[]{"13800000000"},"688",new String[]{"请问请问"},"",1,"SIGN_ID",Long.toString(System.currentTimeMillis()));
		System.out.println("sendResult   : " + sendResult);  
		Thread t1 = new Thread(){
			@Override
			public void run() {
				// Each getter empties its queue, so every pass logs only what arrived since the
				// previous pass, often an empty list.
				while(true){
					List<SubmitReportModel> list = client.getSubmitReport();
					logger.info("SubmitReportModel===>:{}",list);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
		};
		t1.start();
		
		Thread t2 = new Thread(){
			@Override
			public void run() {
				while(true){
					List<StatusReportModel> StatusReportlist = client.getReport();
					logger.info("StatusReportModel===>:{}",StatusReportlist);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
		};
		t2.start();	
		
		Thread t3 = new Thread(){
			@Override
			public void run() {
				while(true){
					List<MoModel> lis = client.getMO();
					logger.info("MoModel===>:{}",lis);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
		};
		t3.start();		
		
	}
}
