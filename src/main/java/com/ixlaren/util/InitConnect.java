/*
 * Logs in in two steps. First it posts the account form to the platform and parses the JSON answer
 * into UserInfo. Then it points the shared MQ pool at the broker that answer names and stores the
 * ids in Global, where the receivers read them. Every failure, a refused login included, is logged
 * and returned as null.
 */
package com.ixlaren.util;

import com.google.gson.Gson;
import com.ixlaren.jms.MQPooledConnectionFactory;
import com.ixlaren.model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 登录平台获取连接信息，并连接MQ服务器
 */
public class InitConnect {
	private static final Logger logger = LoggerFactory.getLogger(InitConnect.class);

	/**
	 * @return 登录信息；平台拒绝、请求出错或MQ服务器连不上时返回null
	 */
	public static UserInfo initConnect(String url, String userAccount, String passWord, String ecname) {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("userAccount", userAccount),
					new BasicNameValuePair("passWord", passWord), new BasicNameValuePair("ecname", ecname)), StandardCharsets.UTF_8));
			HttpResponse response = HttpClientBean.getClient().execute(post);
			// The body is read before the status check so that a refusal can be logged with it.
			// Consuming the entity also lets the HTTP client reuse the connection.
			String body = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
			if (response.getStatusLine().getStatusCode() != 200) {
				logger.error("平台拒绝登录: {} {}", response.getStatusLine(), body);
				return null;
			}
			// An empty body makes Gson return null; the next line then throws
			// NullPointerException, and the catch turns that into null.
			UserInfo userInfo = new Gson().fromJson(body, UserInfo.class);
			// The pool is replaced before Global is written, so if the broker cannot be reached,
			// the previous ECID and LOGINUSERID stay in place.
			MQPooledConnectionFactory.init(userInfo.getMqUrl());
			// Receivers read these two values when they are constructed, so they have to be
			// created after this method succeeds.
			Global.ECID = userInfo.getEcid();
			Global.LOGINUSERID = userInfo.getLoginuserId();
			return userInfo;
		} catch (Exception e) {
			logger.error("登录或连接MQ服务器失败: " + url, e);
			return null;
		}
	}
}
