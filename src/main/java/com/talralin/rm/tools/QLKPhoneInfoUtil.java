/*
 * Static queries about device, storage and network state made through Android system services. Two
 * static fields cache the TelephonyManager and ConnectivityManager taken from the first Context
 * passed in, and readSimSerialNum, getNativePhoneNumber and getAccessNetworkType reuse them on
 * later calls; the other methods look the service up each time. getNetWorkType reports one of the
 * TYPE_ codes, while getAccessNetworkType reports a text label.
 */
package com.talralin.rm.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class QLKPhoneInfoUtil {
	
	public static DisplayMetrics dm;
	
	/**
	 * Return codes of getNetWorkType; TYPE_NO also covers no network and network types it does not
	 * classify.
	 */
	public static int TYPE_NO = 0;
	
	public static int TYPE_MOBILE_CMNET = 1;

	public static int TYPE_MOBILE_CMWAP = 2;

	public static int TYPE_WIFI = 3;

	public static int TYPE_MOBILE_CTWAP = 4;
	
	private static TelephonyManager telephonyManager = null;
	
	private static ConnectivityManager connManager = null;
	
	/** 
	 * 功能：工具类 
	 * 提示：工具类作为功能补充，它不提供任何数据层面的业务逻辑和分析
	 */ 
	private QLKPhoneInfoUtil() {
		throw new Error("工具类不要实例化！");
	}
	
	/**
	 * 
	 * @return	boolean
	 */
	public static boolean isSDCardAvailable() {
		// True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as
		// unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 
	 * @param appContext
	 * @return	boolean
	 */
	public static boolean isNetworkAvailable(Context appContext) {
		ConnectivityManager connect = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or a null list gives false; otherwise the first connected network
		// gives true.
		if (connect == null) {
		} else {
			NetworkInfo[] info = connect.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 获取系统语言
	 * @return
	 */
	public static String getSysLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * 获取型号
	 * @return
	 */
	public static String getModel() {
		return Build.MODEL;
	}
	
	/** 
	 * 获取android的版本号 
	 *  
	 * @return 
	 */ 
	public static String getSysRelease() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * @function:获取SIM卡序列号
	 * @param:con Context对象
	 */
	public static String readSimSerialNum(Context con) {
		// A null context gives "" without touching the cached manager.
		if (con == null) {
			return "";
		}else {
			// The manager is fetched once and kept in the static field, so later calls ignore
			// their context argument.
			if (telephonyManager == null) {
				telephonyManager = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
			}
			telephonyManager.getSubscriberId();
			return telephonyManager.getSimSerialNumber();
		}
	}

	/**
	 * 返回手机串号
	 * @param con
	 * @return
	 */
	public static String readTelephoneSerialNum(Context con) {
		// "macAddr" is returned if the lookup throws, for instance when con is null or the
		// phone-state permission is missing.
		String telephoneSerialNum = "macAddr";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) con.getSystemService(android.content.Context.TELEPHONY_SERVICE);
			telephoneSerialNum = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		return telephoneSerialNum;
	}
	
	/** 
	 * 本机号码
	 * @param con
	 * @return
	 */
	public String getNativePhoneNumber(Context con) {
		// Shares the cached manager with readSimSerialNum, so whichever runs first decides which
		// context supplies it.
		if (telephonyManager == null){
			telephonyManager = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return telephonyManager.getLine1Number();
	}
	
	/**
	 * 运营商
	 * @param con
	 * @return
	 */
	public static String getCarrier(Context con) {
		TelephonyManager telManager = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		String carrier = "";
		// The label is chosen by the leading digits of the subscriber ID; a null, empty or
		// unmatched ID gives "".
		if(imsi!=null&&!"".equals(imsi)){
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
		            carrier = "中国移动";
		    } else if (imsi.startsWith("46001")) {
		            carrier = "中国联通";
		    } else if (imsi.startsWith("46003")) {
		            carrier = "中国电信";
		    } 
		}
		return carrier;
	}

	/**
	 * 最近一次登录方式.wifi or 3G/GPRS
	 * @param context
	 * @return
	 */
	public static String getAccessNetworkType(Context context){
		int acType = -1;
		NetworkInfo activeInfo;
		// The ConnectivityManager is cached from the first context, and later contexts are not
		// used.
		if (connManager != null) {
			activeInfo = connManager.getActiveNetworkInfo();
		}else {
			connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			activeInfo = connManager.getActiveNetworkInfo();
		}
		// 无可用网络时没有活动网络信息
		if (activeInfo != null) {
			acType = activeInfo.getType();
		}
		// With no active network acType stays -1 and matches neither type, so "" is returned, as
		// it is for any other network type.
		if (acType == ConnectivityManager.TYPE_MOBILE) {
			return "3G/GPRS";
		} else if (acType == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		return "";
	}

	/**
	 * 判断当前为联网方式
	 * @param mContext
	 * @return
	 */
	public static int getNetWorkType(Context mContext) {
		int mNetWorkType = TYPE_NO;
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A missing or unavailable active network leaves TYPE_NO.
		if (ni != null && ni.isAvailable()) {
			int currentNetWork = ni.getType();
			if (currentNetWork == ConnectivityManager.TYPE_MOBILE) {
				// Mobile links are classified by their extra-info text: "cmwap", "uniwap" and
				// "3gwap" all map to TYPE_MOBILE_CMWAP, any text containing "ctwap" maps to
				// TYPE_MOBILE_CTWAP, and anything else, null included, maps to TYPE_MOBILE_CMNET.
				if (ni.getExtraInfo() != null	&& ni.getExtraInfo().equals("cmwap")) {// 移动wap
					Log.i("", "当前网络为:cmwap网络");
					mNetWorkType = TYPE_MOBILE_CMWAP;
				} else if (ni.getExtraInfo() != null	&& ni.getExtraInfo().equals("uniwap")) {// 联通wap
				Log.i("", "当前网络为:uniwap网络");
				mNetWorkType = TYPE_MOBILE_CMWAP;
			} else if (ni.getExtraInfo() != null	&& ni.getExtraInfo().equals("3gwap")) {// 联通wap
					Log.i("", "当前网络为:3gwap网络");
					mNetWorkType = TYPE_MOBILE_CMWAP;
				} else if (ni.getExtraInfo() != null	&& ni.getExtraInfo().contains("ctwap")){// 电信
					Log.i("", "当前网络为:" + ni.getExtraInfo() + "网络");
					mNetWorkType = TYPE_MOBILE_CTWAP;
				} else {// cmnet
					Log.i("", "当前网络为:net网络");
					mNetWorkType = TYPE_MOBILE_CMNET;
				}
			} else if (currentNetWork == ConnectivityManager.TYPE_WIFI) {
				Log.i("", "当前网络为:WIFI网络");
				mNetWorkType = TYPE_WIFI;
			} else {
				// Networks that are neither mobile nor wifi keep TYPE_NO.
				Log.i("", "当前网络为:不是我们考虑的网络");
			}
		} else {// 无可用网络
			Log.i("", "当前网络为:不是我们考虑的网络");
		}
		return mNetWorkType;
	}
}
