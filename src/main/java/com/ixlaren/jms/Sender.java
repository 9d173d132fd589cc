/*
 * Sends one MtMode as a JSON text message to the shared sms.mt queue. Each call borrows a
 * connection from the current pool and closes it in finally, so a failed send still gives the
 * connection back.
 */
package com.ixlaren.jms;

import com.google.gson.Gson;
import com.ixlaren.model.MtMode;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

/**
 * 把短信以JSON文本消息发送到平台的下行队列
 */
public class Sender {
	public static final String MT_QUEUE = "sms.mt";
	private final Gson gson = new Gson();

	public static Sender newInstance() {
		return new Sender();
	}

	/**
	 * @return 0 MQ服务器已收到该短信
	 */
	public int sender(MtMode mtModel) throws JMSException {
		Connection connection = MQPooledConnectionFactory.getPooledConnectionFactory().createConnection();
		try {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createProducer(session.createQueue(MT_QUEUE)).send(session.createTextMessage(gson.toJson(mtModel)));
			session.close();
			// 0 means send returned without an exception; a failure comes out as JMSException
			// instead of a code.
			return 0;
		} finally {
			connection.close();
		}
	}
}
