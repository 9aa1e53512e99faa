package com.talralin.rm.http;

import java.io.File;

/**
 * 异步请求的回调接口
 */
public interface QLKHttpResponseHandlerInterface {

	/**
	 * 在网络请求开始时调用
	 */
	public void sendStartMessage();

	/**
	 * 在网络请求结束时调用
	 */
	public void sendFinishMessage();
	
	/**
	 * 在网络请求成功时调用
	 * @param statusCode
	 * @param responseBody
	 */
	public void sendSuccessMessage(int statusCode, String responseBody);
	
	/**
	 * 在网络请求失败时调用
	 * @param statusCode
	 * @param responseBody
	 * @param throwable
	 */
	public void sendFailureMessage(int statusCode, String responseBody, Throwable throwable);
	
	/**
	 * 在网络请求有进度返回时调用
	 * @param progress
	 * @param total
	 */
	public void sendProgressMessage(long progress, long total);
	
	/**
	 * 在文件下载结束时调用
	 * @param file
	 */
	public void sendFileFinishMessage(File file);
}
