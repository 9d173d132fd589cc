/*
 * Keeps one ActiveMQ connection pool for the whole process. InitConnect sets the pool at each
 * login, and Sender and every Receiver take their connections from it. Because init and the getter
 * are synchronized on the class, a caller sees either the previous pool or the new one.
 */
package com.ixlaren.jms;

import com.ixlaren.util.Global;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.pool.PooledConnectionFactory;

/**
 * MQ连接池，指向最近一次登录时平台给出的MQ服务器
 */
public class MQPooledConnectionFactory {
	private static PooledConnectionFactory pooledConnectionFactory;

	/**
	 * 为本次登录建立连接池并检查能否连上，上次登录的连接池随之停止
	 */
	public static synchronized void init(String brokerUrl) throws JMSException {
		if (pooledConnectionFactory != null) {
			pooledConnectionFactory.stop();
		}
		PooledConnectionFactory factory = new PooledConnectionFactory(brokerUrl);
		factory.setMaxConnections(Global.POOL_SIZE);
		try {
			Connection connection = factory.createConnection();
			// A connection is started and closed here so that the broker URL is checked before the
			// pool is stored. If the check fails, the new pool is stopped and the JMSException
			// goes to the caller.
			connection.start();
			connection.close();
		} catch (JMSException e) {
			factory.stop();
			throw e;
		}
		pooledConnectionFactory = factory;
	}

	public static synchronized PooledConnectionFactory getPooledConnectionFactory() {
		return pooledConnectionFactory;
	}
}
