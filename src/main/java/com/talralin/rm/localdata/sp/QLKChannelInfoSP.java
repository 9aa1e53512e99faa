/*
 * Keeps one channel session's settings in the private SharedPreferences file sp_channelInfo.
 * saveChannelInfo copies the doctor, patient and channel fields from a Bundle in one editor, the
 * static getters read them back with a fallback default, and clearChannelInfo wipes the file.
 * Server time is written separately by setServerTime and is not touched by saveChannelInfo, though
 * clearChannelInfo removes it too.
 */
package com.talralin.rm.localdata.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.talralin.rm.constant.QLKConstants;

/**
 * 渠道基本配置信息
 * @ClassName: QLKChannelInfoSP
 */
public class QLKChannelInfoSP {
	//SP LABEL
	private static final String SP_FILENAME_CHANNEL_INFO = "sp_channelInfo";

	/**
	 * Preference keys; apart from SERVER_TIME and APPROVE_STATUS, saveChannelInfo also reads the
	 * Bundle with these same strings.
	 */
	private static final String SERVER_TIME = "server_time";
	private static final String SIGN_KEY = "signKey";
	private static final String CHANNEL_ID = "channelId";
	private static final String DOCTOR_ID = "doctorId";
	private static final String APPROVE_STATUS = "approveStatus";
    private static final String CHANNEL_PATIENT_ID = "patientId";
    private static final String PUBLIC_NO = "publicNo";
	private static final String THEME_COLOR = "themeColor";
	private static final String DOCTOR_NAME = "doctorName";
	private static final String DOCTOR_PHONE = "doctorPhone";
	private static final String PATIENT_NAME = "patientName";
	private static final String PATIENT_NICK_NAME = "patientNickName";
	private static final String PATIENT_SEX = "patientSex";
	private static final String PATIENT_AGE = "patientAge";
	private static final String PATIENT_CITY_ID = "patientCityId";
	private static final String PATIENT_PHONE = "patientPhone";
	private static final String PATIENT_WEIXIN_HEAD_URL = "patientWeiXinHeadUrl";

	/**
	 * 保存渠道基本配置信息
	 * @param mContext 上下文对象
	 * @param bundle 配置信息
	 */
	public static void saveChannelInfo(Context mContext, Bundle bundle) {
		//保存渠道配置相关信息
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// A string missing from the Bundle comes back as null, and putString with null removes the
		// key, so the matching getter then returns its default; missing ints are stored as 0.
		SharedPreferences.Editor editor = mSPObj.edit();
		editor.putString(SIGN_KEY, bundle.getString(SIGN_KEY));
		editor.putString(CHANNEL_ID, bundle.getString(CHANNEL_ID));
		editor.putString(DOCTOR_ID, bundle.getString(DOCTOR_ID));
		// The Bundle key comes from QLKConstants.DOCTOR_APPROVE_STATUS, while the stored key is
		// approveStatus.
		editor.putString(APPROVE_STATUS, bundle.getString(QLKConstants.DOCTOR_APPROVE_STATUS));
		editor.putString(CHANNEL_PATIENT_ID, bundle.getString(CHANNEL_PATIENT_ID));
		// Stored with putInt, so THEME_COLOR and PATIENT_AGE must be read with getInt; getString
		// on them would throw ClassCastException.
		editor.putInt(THEME_COLOR,bundle.getInt(THEME_COLOR));
		editor.putString(DOCTOR_NAME,bundle.getString(DOCTOR_NAME));
		editor.putString(DOCTOR_PHONE,bundle.getString(DOCTOR_PHONE));
        editor.putString(PUBLIC_NO,bundle.getString(PUBLIC_NO));

        editor.putString(PATIENT_NAME,bundle.getString(PATIENT_NAME));
        editor.putString(PATIENT_NICK_NAME,bundle.getString(PATIENT_NICK_NAME));
        editor.putString(PATIENT_SEX,bundle.getString(PATIENT_SEX));
        editor.putInt(PATIENT_AGE,bundle.getInt(PATIENT_AGE));
        editor.putString(PATIENT_PHONE,bundle.getString(PATIENT_PHONE));
        editor.putString(PATIENT_WEIXIN_HEAD_URL,bundle.getString(PATIENT_WEIXIN_HEAD_URL));
		editor.putString(PATIENT_CITY_ID,bundle.getString(PATIENT_CITY_ID));
		// apply updates the in-memory values at once and writes to disk in the background, so
		// getters called right after already see the new values.
		editor.apply();
	}

	/**
	 * 清除渠道配置信息
	 * @param mContext 上下文对象
	 */
	public static void clearChannelInfo(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSPObj.edit();
		// Removes every key in the file, including the server time and the sign key.
		editor.clear();
		editor.apply();
	}

	/**
	 * 获取服务器校验签名key
	 * @param mContext 上下文对象
	 * @return 服务器校验签名key
	 */
	public static String getSignKey(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// The empty string when nothing has been saved or after clearChannelInfo.
		return mSPObj.getString(SIGN_KEY,"");
	}
	
	/**
	 * 保存当前服务器时间
	 * @param mContext 上下文对象
	 * @param serverTime 当前服务器时间
	 */
	public static void setServerTime(Context mContext, String serverTime) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSPObj.edit();
		// Kept outside saveChannelInfo, so saving channel info leaves the stored time as it was.
		editor.putString(SERVER_TIME, serverTime);
		editor.apply();
	}
	
	/**
	 * 获取当前服务器时间
	 * @param mContext 上下文对象
	 * @return 当前服务器时间
	 */
	public static String getServerTime(Context mContext){
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		return mSPObj.getString(SERVER_TIME, "");
	}

	
	/**
	 * 获取渠道id
	 * @param mContext 上下文对象
	 * @return  渠道id
	 */
	public static String getChannelId(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// The channel id from the last saveChannelInfo, or the empty string once cleared or when
		// the Bundle lacked it.
		return mSPObj.getString(CHANNEL_ID, "");
	}
	
	/**
	 * 获取主题色
	 * @param mContext 上下文对象
	 * @return  主题色
	 */
	public static int getThemeColor(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// 0 when unset, which a caller cannot tell apart from a stored color value of 0.
		return mSPObj.getInt(THEME_COLOR, 0);
	}
	
	/**
	 * 获取渠道正在咨询的医生id
	 * @param mContext 上下文对象
	 * @return  医生id
	 */
	public static String getDoctorId(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// doctorId as copied by the last saveChannelInfo; a cleared or missing key gives the empty
		// string.
		return mSPObj.getString(DOCTOR_ID, "");
	}
	
	/**
	 * 获取渠道正在咨询的医生name
	 * @param mContext 上下文对象
	 * @return  医生name
	 */
	public static String getDoctorName(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		return mSPObj.getString(DOCTOR_NAME, "");
	}
	
	/**
	 * 获取渠道正在咨询的医生电话
	 * @param mContext 上下文对象
	 * @return  医生电话
	 */
	public static String getDoctorTel(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Reads the value saved under doctorPhone.
		return mSPObj.getString(DOCTOR_PHONE, "");
	}

	/**
	 * 获取渠道医生认证状态
	 * @param mContext 上下文对象
	 * @return  医生认证状态
	 */
	public static String getDoctorApproveStatus(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Reads approveStatus, filled by saveChannelInfo from the constant-named Bundle key rather
		// than this one.
		return mSPObj.getString(APPROVE_STATUS, "");
	}
	
	/**
	 * 获取渠道当前咨询发起的患者id
	 * @param mContext 上下文对象
	 * @return  患者id
	 */
	public static String getChannelPatientId(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Stored under patientId, which is also the Bundle key saveChannelInfo reads.
		return mSPObj.getString(CHANNEL_PATIENT_ID, "");
	}

    /**
     * 获取公众号的名称
     * @param mContext
     * @return
     */
    public static String getPublicNo(Context mContext){
        SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
        return mSPObj.getString(PUBLIC_NO, "");
    }

	/**
	 * 获取患者真实姓名
	 * @param mContext 上下文对象
	 * @return  患者名字
	 */
	public static String getPatientName(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Read separately from the nickname; either may be empty while the other is set.
		return mSPObj.getString(PATIENT_NAME, "");
	}

	/**
	 * 获取患者昵称
	 * @param mContext 上下文对象
	 * @return  患者昵称
	 */
	public static String getPatientNickName(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		return mSPObj.getString(PATIENT_NICK_NAME, "");
	}

	/**
	 * 获取患者性别
	 * 默认为未知
	 * @param context 上下文对象
	 * @return 患者性别
	 */
	public static String getPatientSex(Context context) {
		SharedPreferences mSPObj = context.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Defaults to 未知 rather than the empty string used by the other string getters.
		return mSPObj.getString(PATIENT_SEX, "未知");
	}

	/**
	 * 获取患者年龄
	 * 默认为0
	 * @param context 上下文对象
	 * @return 患者年龄
	 */
	public static int getPatientAge(Context context){
		SharedPreferences mSPObj = context.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// 0 when unset, and also when the Bundle passed to saveChannelInfo had no age.
		return mSPObj.getInt(PATIENT_AGE,0);
	}

	/**
	 * 获取患者所在地区ID
	 * @param mContext 上下文对象
	 * @return  患者所在地区ID
	 */
	public static String getPatientCityId(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Read with getString because saveChannelInfo stores it with putString.
		return mSPObj.getString(PATIENT_CITY_ID, "");
	}

	/**
	 * 获取患者电话
	 * @param mContext 上下文对象
	 * @return  患者电话
	 */
	public static String getPatientPhone(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Reads patientPhone; empty after clearChannelInfo or when the Bundle lacked it.
		return mSPObj.getString(PATIENT_PHONE, "");
	}

	/**
	 * 获取患者微信头像URL
	 * @param mContext 上下文对象
	 * @return  患者微信头像URL
	 */
	public static String getPatientWeiXinHeadUrl(Context mContext) {
		SharedPreferences mSPObj = mContext.getSharedPreferences(SP_FILENAME_CHANNEL_INFO, Context.MODE_PRIVATE);
		// Like the other string getters, an unset URL gives the empty string.
		return mSPObj.getString(PATIENT_WEIXIN_HEAD_URL, "");
	}

}
