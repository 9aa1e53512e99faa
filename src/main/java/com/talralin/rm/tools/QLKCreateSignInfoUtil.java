/*
 * Builds a query string from the channel, doctor and optional server time, Base64-encodes it and
 * passes it with the key to QLKHMACSHA1.getSignature; any exception yields an empty string.
 */
package com.talralin.rm.tools;

import android.util.Base64;

public class QLKCreateSignInfoUtil {

	/** 
	 * 功能：工具类 
	 * 提示：工具类作为功能补充，它不提供任何数据层面的业务逻辑和分析
	 */ 
	private QLKCreateSignInfoUtil() {
		throw new Error("工具类不要实例化！");
	}

	/**
	 * 返回基于HMACSHA1算法所签名的字符串。
	 * 
	 * @param key
	 * @param channelId
	 * @param doctorId
	 * @param serverTime
	 * @return
	 */
	public static String getSignInputInfo(String key, String channelId,String doctorId, String serverTime){
		String info = "";
		try {
			StringBuilder reqParams = new StringBuilder();
			reqParams.append("channelId=" + channelId);
			reqParams.append("&doctorId=" + doctorId);
			// A null or blank serverTime is left out, so channelId "a" and doctorId "b" give
			// "channelId=a&doctorId=b".
			if (serverTime != null && serverTime.trim().length() > 0) {
				reqParams.append("&serverTime=" + serverTime);
			}

			String postPars = reqParams.toString();
			byte[] pasByte = postPars.getBytes("UTF-8");
			// NO_WRAP keeps the encoded text on one line, so no newline enters the signed input.
			postPars = new String(Base64.encode(pasByte, Base64.NO_WRAP));
			info = QLKHMACSHA1.getSignature(key, postPars);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
}
