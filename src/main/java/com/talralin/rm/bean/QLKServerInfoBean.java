/*
 * Serializable holder for the server time string parsed from the service-time response.
 */
package com.talralin.rm.bean;

import java.io.Serializable;

public class QLKServerInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String serviceTime;//如果app有缓存机制,启动app后需要访问一次此方法,调用此方法后需要启动1个计时器,定时比如每过4分钟一次,调用
	//此方法更新serviceTime供缓存机制使用
}
