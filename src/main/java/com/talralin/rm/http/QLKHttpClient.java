package com.talralin.rm.http;

import android.content.Context;

import java.io.File;

/**
 * Static helpers only. Each request starts its own new Thread, with no pooling or limit on how
 * many run at once.
 */
public class QLKHttpClient {

	/**
	 * get请求
	 * 
	 * @param context 上下文
	 * @param httpUrl 发送消息的url
	 * @param reqInfoStr 要发送的字符串
	 * @param responseHandler 回调
	 */
	public static void get(Context context,String httpUrl, String reqInfoStr,
			final QLKHttpResponseHandler responseHandler) {
		sendRequest(context,QLKHttpRequestThread.HTTPTYPE_GET, httpUrl, null, reqInfoStr,
				responseHandler);
	}

	/**
	 * get请求带文件
	 * 
	 * @param context 上下文
	 * @param httpUrl 发送消息的url
	 * @param file 文件
	 * @param reqInfoStr 要发送的字符串
	 * @param responseHandler 回调
	 */
	public static void get(Context context,String httpUrl, File file, String reqInfoStr,
			final QLKHttpResponseHandler responseHandler) {
		// The file variant still sends HTTPTYPE_GET, the same type as plain GET.
		sendRequest(context,QLKHttpRequestThread.HTTPTYPE_GET, httpUrl, file, reqInfoStr,
				responseHandler);
	}

	/**
	 * post请求
	 * 
	 * @param context 上下文
	 * @param httpUrl 发送消息的url
	 * @param reqInfoStr 要发送的字符串
	 * @param responseHandler 回调
	 */
	public static void post(Context context,String httpUrl, String reqInfoStr,

	final QLKHttpResponseHandler responseHandler) {
		sendRequest(context,QLKHttpRequestThread.HTTPTYPE_POST, httpUrl, null, reqInfoStr, responseHandler);
	}

	/**
	 * 发送请求
	 * 
	 * @param context 上下文
	 * @param httpType 请求的类型
	 * @param httpUrl 发送消息的url
	 * @param file 文件
	 * @param reqInfoStr 要发送的字符串
	 * @param responseHandler 回调
	 */
	private static void sendRequest(Context context, final int httpType,
			final String httpUrl, final File file, final String reqInfoStr,final QLKHttpResponseHandler responseHandler){
		QLKHttpRequestThread requestThread=new QLKHttpRequestThread(context, httpType, httpUrl, file, reqInfoStr, responseHandler);
		// Returns at once. The caller learns the outcome only through responseHandler.
		new Thread(requestThread).start();
	}

}
