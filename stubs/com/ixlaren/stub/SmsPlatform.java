package com.ixlaren.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlaren.jms.MoReceiver;
import com.ixlaren.jms.Receiver;
import com.ixlaren.jms.Sender;
import com.ixlaren.jms.StatusReportReceiver;
import com.ixlaren.jms.SubmitReportReceiver;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;

/**
 * Stand-in for the SMS platform, which these machines lack: an embedded ActiveMQ broker and the HTTP
 * login service on loopback. It answers every MT message with a submit report and one DELIVRD status
 * report per mobile, and puts an MO on an account's MO queue through /mo (account, mobile, content,
 * addSerial). Start: main(brokerPort httpPort account password ecname [account password ecname ...]);
 * port 0 takes a free one.
 */
public class SmsPlatform {
	private final Gson gson = new Gson();
	private final Map<String, String[]> accounts = new HashMap<>();// account -> password, ecname, ecid
	private final BrokerService broker = new BrokerService();
	private final HttpServer http;
	private final Connection connection;
	private final Session replies;
	private final String brokerUrl;
	public final String loginUrl;

	public SmsPlatform(int brokerPort, int httpPort, String... accountArgs) throws Exception {
		for (int i = 0; i + 2 < accountArgs.length; i += 3) {
			accounts.put(accountArgs[i], new String[] { accountArgs[i + 1], accountArgs[i + 2], "EC" + (i / 3 + 1) });
		}
		broker.setPersistent(false);
		broker.setUseJmx(false);
		TransportConnector connector = broker.addConnector("tcp://127.0.0.1:" + brokerPort);
		broker.start();
		brokerUrl = "tcp://127.0.0.1:" + connector.getConnectUri().getPort();
		connection = new ActiveMQConnectionFactory(broker.getVmConnectorURI()).createConnection();
		replies = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		Session mt = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		mt.createConsumer(mt.createQueue(Sender.MT_QUEUE)).setMessageListener(m -> {
			try {
				onMt(JsonParser.parseString(((TextMessage) m).getText()).getAsJsonObject());
			} catch (JMSException e) {
				e.printStackTrace();
			}
		});
		connection.start();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		http.createContext("/app/sdk/login", this::login);
		http.createContext("/mo", x -> {
			Map<String, String> p = form(x.getRequestURI().getRawQuery());
			try {
				answer(x, mo(p.get("account"), p.get("mobile"), p.get("content"), p.get("addSerial")) ? 200 : 404, "");
			} catch (JMSException e) {
				answer(x, 500, e.toString());
			}
		});
		http.start();
		loginUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/app/sdk/login";
	}

	private void login(HttpExchange x) throws IOException {
		Map<String, String> p = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String[] account = accounts.get(p.get("userAccount"));
		if (account == null || !account[0].equals(p.get("passWord")) || !account[1].equals(p.get("ecname"))) {
			answer(x, 403, "{\"error\":\"bad account\"}");
			return;
		}
		answer(x, 200, gson.toJson(Map.of("ecid", account[2], "loginuserId", p.get("userAccount"), "mqUrl", brokerUrl)));
	}

	private void onMt(JsonObject mt) throws JMSException {
		String ecid = mt.get("ecid").getAsString(), userId = mt.get("userId").getAsString();
		String msgGroup = mt.has("msgGroup") ? mt.get("msgGroup").getAsString() : "";// the SDK sends it only when set
		send(Receiver.queueName(SubmitReportReceiver.QUEUE, ecid, userId), Map.of("msgGroup", msgGroup, "result", 0));
		for (JsonElement mobile : mt.get("mobiles").getAsJsonArray()) {
			send(Receiver.queueName(StatusReportReceiver.QUEUE, ecid, userId),
					Map.of("msgGroup", msgGroup, "mobile", mobile.getAsString(), "status", "DELIVRD"));
		}
	}

	/** Puts an inbound SMS on the account's MO queue; false for an unknown account. */
	public boolean mo(String account, String mobile, String content, String addSerial) throws JMSException {
		String[] known = accounts.get(account);
		if (known != null) {
			send(Receiver.queueName(MoReceiver.QUEUE, known[2], account),
					Map.of("mobile", mobile, "content", content, "addSerial", addSerial, "moTime", System.currentTimeMillis()));
		}
		return known != null;
	}

	private synchronized void send(String queue, Map<String, Object> body) throws JMSException {
		replies.createProducer(replies.createQueue(queue)).send(replies.createTextMessage(gson.toJson(body)));
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> p = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return p;
	}

	private static void answer(HttpExchange x, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		x.getResponseBody().write(bytes);
		x.close();
	}

	public void stop() throws Exception {
		http.stop(0);
		connection.close();
		broker.stop();
	}

	public static void main(String[] args) throws Exception {
		SmsPlatform platform = new SmsPlatform(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
				java.util.Arrays.copyOfRange(args, 2, args.length));
		System.out.println("SMS platform stand-in: login " + platform.loginUrl + ", broker " + platform.brokerUrl
				+ ", MO " + platform.loginUrl.replace("/app/sdk/login", "/mo"));
	}
}
