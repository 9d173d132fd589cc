/*
 * Listens on the queue that queueName builds for the current ECID and LOGINUSERID. Each JSON text
 * message becomes a T, which is offered to the BlockingQueue that the subclass passes in. The
 * constructor opens its own connection from the shared pool and keeps it open until close.
 */
package com.ixlaren.jms;

import com.google.gson.Gson;
import com.ixlaren.util.Global;

import java.util.concurrent.BlockingQueue;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监听本次登录自己的队列，把每条JSON文本消息转成模型放入Global里对应的队列
 */
public abstract class Receiver<T> implements MessageListener {
	private static final Logger logger = LoggerFactory.getLogger(Receiver.class);
	private static final Gson gson = new Gson();
	private final Class<T> type;
	private final BlockingQueue<T> target;
	private Connection connection;

	protected Receiver(String queue, Class<T> type, BlockingQueue<T> target) {
		this.type = type;
		this.target = target;
		try {
			// Before any login the getter returns null. This line then throws
			// NullPointerException, which the JMSException catch does not take.
			connection = MQPooledConnectionFactory.getPooledConnectionFactory().createConnection();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The queue name is fixed from Global at construction, so a receiver built before
			// Global.ECID and LOGINUSERID are set listens on the wrong queue.
			session.createConsumer(session.createQueue(queueName(queue, Global.ECID, Global.LOGINUSERID))).setMessageListener(this);
			// The listener is attached before start, so no message is delivered before onMessage
			// can take it.
			connection.start();
		} catch (JMSException e) {
			logger.error("接收器启动失败: " + queue, e);
		}
	}

	/** 某个登录用户的队列名 */
	public static String queueName(String queue, String ecid, String userId) {
		// For example, sms.mo, EC1 and u1 give sms.mo.EC1.u1.
		return queue + "." + ecid + "." + userId;
	}

	@Override
	public void onMessage(Message message) {
		try {
			// offer does not block, so a full queue only logs the message. Because onMessage still
			// returns normally, AUTO_ACKNOWLEDGE acknowledges the message and it is not
			// redelivered.
			if (!target.offer(gson.fromJson(((TextMessage) message).getText(), type))) {
				logger.warn("本地队列已满，丢弃消息: {}", message);
			}
		} catch (JMSException e) {
			logger.error("消息读取失败", e);
		}
	}

	/** 停止接收 */
	public void close() {
		try {
			// connection stays null when the constructor's createConnection threw.
			if (connection != null) {
				connection.close();
			}
		} catch (JMSException e) {
			logger.error("接收器关闭失败", e);
		}
	}
}
