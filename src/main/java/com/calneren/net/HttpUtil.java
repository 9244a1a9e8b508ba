/*
 * Sends an HTTP POST with no body to a URL and returns the response text. It returns null on a
 * non-200 status or on an I/O or protocol error. The connect and read timeouts are both 20
 * seconds.
 */
package com.calneren.net;

import android.content.Context;
import android.util.Log;

import com.calneren.util.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	public static String requestJson(String url,Context cxt){
		Logger.log("url: " + url);
		HttpPost httpRequest = new HttpPost(url);
		String jsonStr = null;
		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
	        // Connection timeout in milliseconds (连接超时20秒)
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
	        // Set the default socket timeout (SO_TIMEOUT) in milliseconds (Socket超时20秒)
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Any other status leaves jsonStr null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				jsonStr = EntityUtils.toString(httpResponse.getEntity());
				// 不是JSON格式时去掉首字符
				if(!isJsonText(jsonStr) && jsonStr.length() > 0){
					jsonStr = jsonStr.substring(1,jsonStr.length());
				}
			}
			httpclient.getConnectionManager().shutdown();
		} catch (ClientProtocolException e) {
			Log.e("request ClientProtocolException", e.toString());
			return null;
		} catch (IOException e) {
			Log.e("request IOException", e.toString());
			return null;
		}
		Logger.log("jsonStr: " + jsonStr);
		return jsonStr;
	}
	
	/**
	 * Because && binds tighter than ||, this accepts text wrapped in brackets or in braces; "[1}"
	 * is rejected.
	 */
	private static boolean isJsonText(String jsonStr) {

		return (jsonStr.startsWith("[") && jsonStr.endsWith("]"))
				|| jsonStr.startsWith("{") && jsonStr.endsWith("}");
	}
	
}
