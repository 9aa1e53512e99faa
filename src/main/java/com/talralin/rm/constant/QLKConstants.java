/*
 * Shared key names for the values passed into and returned from the SDK, such as channel,
 * signature, patient and doctor fields, theme color and the result payload. It also holds the
 * main-entry scheme and the request code used to identify the prescription-permission result.
 */
package com.talralin.rm.constant;

public final class QLKConstants {
    public static final String SCHEME_MAIN = "qlk://sdk/main";
    public static final String CHANNEL_ID = "channelId";// 透传参数：渠道号
    public static final String SIGN_KEY = "signKey";// 透传参数：签名key
    public static final String PATIENT_ID = "patientId";// 透传参数：用户id
    public static final String PATIENT_CITY_ID = "patientCityId";
    public static final String PATIENT_NAME = "patientName";//用户姓名
    public static final String PATIENT_NICKNAME = "patientNickName";//用户昵称
    public static final String PATIENT_PHONE = "patientPhone";//获取用户的手机号码
    public static final String PATIENT_WEIXIN_HEAD_URL = "patientWeiXinHeadUrl";//获取用户的头像url

    public static final String DOCTOR_ID = "doctorId"; //医生id
    public static final String DOCTOR_NAME = "doctorName"; // 医生姓名
    public static final String DOCTOR_PHONE = "doctorPhone"; // 医生手机号码
    public static final String DOCTOR_APPROVE_STATUS = "doctorApproveStatus"; //用户的审核状态
    public static final String THEME_COLOR = "themeColor"; // 渠道色调
    public static final String PUBLIC_NO = "publicNo"; // 公众号
    public static final String RESULT_DATA = "resultData";// 回调参数：处方总结数据
    public static final int REQUEST_CODE = 7777;// 请求处方权的请求码
}
