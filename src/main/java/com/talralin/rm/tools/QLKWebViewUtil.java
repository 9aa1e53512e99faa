package com.talralin.rm.tools;

public class QLKWebViewUtil {
	
	/** 
	 * 功能：工具类 
	 * 提示：工具类作为功能补充，它不提供任何数据层面的业务逻辑和分析
	 */ 
	private QLKWebViewUtil() {
		throw new Error("工具类不要实例化！");
	}
	
	/**
	 * 获取Html资源Url路径(sdcard中的Html文件)
	 * @param path
	 * @return
	 */
	public static String getSDCardHtmlUrl(String path) {
		return "file://" + path;
	}
}
