/*
 * Hands out one HttpClient built with default settings when the class loads, shared by every
 * caller.
 */
package com.ixlaren.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpClientBean {
	
	
	private static HttpClient client = HttpClients.createDefault();
	
	private HttpClientBean(){
		
	}

	/**
	 * 单例模式构建httpClient客户端
	 * @return
	 */
	public static HttpClient getClient() {
		
		return client;
	}

}
