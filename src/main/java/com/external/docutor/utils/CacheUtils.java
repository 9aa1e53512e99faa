/*
 * Stores and reads the signed-in user's data in an ACache store: the whole UserInfo object with no
 * lifetime, the account and password strings for 24 hours, and three per-account flags for phone,
 * video and image-text consultations. Every method accepts a null Context and then uses
 * AppApplication.getAppContext() instead. The UserInfo field getters read the cached object and
 * return an empty string when nothing is cached, so putUserData must run before they give real
 * values. The flags are keyed by the NIM account from getNimAccount, so they depend on the cached
 * UserInfo too, and clearCache wipes everything at once.
 */
package com.external.docutor.utils;

import android.content.Context;

import com.external.docutor.app.AppApplication;
import com.external.docutor.bean.UserInfo;
import com.jaydenxiao.common.commonutils.ACache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存工具类
 */

public class CacheUtils {
    //保存在本地的缓存标记,用户信息
    public static final String CACHE_KEY_USER_INFO = "userData";
    /**
     * Cache key for the login account string, written with a 24-hour lifetime by putUserAccount.
     */
    public static final String CACHE_KEY_USER_ACCOUNT = "userAccount";
    /**
     * Cache key for the password string, also kept for 24 hours.
     */
    public static final String CACHE_KEY_USER_PWD = "userPwd";
    //电话咨询状态
    public static final String CACHE_KEY_PHONE_UNREAD = "phone_unread";
    //视频咨询状态
    public static final String CACHE_KEY_FACE_CONSULT_UNREAD = "face_consult_unread";
    //图文咨询状态
    public static final String CACHE_KEY_IMG_TEXT_UNREAD = "img_text_unread";

    /**
     * 将用户信息缓存
     * @param userInfo
     */
    public static void putUserData(Context context, UserInfo userInfo) {
        Context mContext ;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        // Stored without a lifetime, so the UserInfo stays until clearCache runs; every UserInfo
        // getter below reads this entry.
        ACache aCache = ACache.get(mContext);
        //用户信息不失效
        aCache.put(CACHE_KEY_USER_INFO,userInfo);
    }

    /**
     * 将用户账户缓存
     * @param context
     * @param phone
     */
    public static void putUserAccount(Context context, String phone) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        // 24*60*60 = 86400, the lifetime passed to ACache; once it runs out, getUserAccount gives
        // an empty string.
        ACache aCache = ACache.get(mContext);
        //用户信息失效时间是24小时
        aCache.put(CACHE_KEY_USER_ACCOUNT,phone,24*60*60);
    }

    /**
     * 将用户密码缓存
     * @param context
     * @param password
     */
    public static void putUserPwd(Context context, String password) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        // Same 86400 lifetime as the account, so the two entries run out together when they are
        // written at the same moment.
        ACache aCache = ACache.get(mContext);
        //用户信息失效时间是24小时
        aCache.put(CACHE_KEY_USER_PWD, password,24*60*60);
    }

    /**
     * 获取用户账号
     * @param context
     * @return
     */
    public static String getUserAccount(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        // The entry is read once for the null check and again for the value; a missing or expired
        // entry gives an empty string.
        return aCache.getAsString(CACHE_KEY_USER_ACCOUNT) != null ? aCache.getAsString(CACHE_KEY_USER_ACCOUNT) : "";
    }

    /**
     * 获取用户密码
     * @param context
     * @return
     */
    public static String getUserPwd(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        // A missing or expired password yields an empty string rather than null.
        return aCache.getAsString(CACHE_KEY_USER_PWD) != null ? aCache.getAsString(CACHE_KEY_USER_PWD) : "";
    }

    /**
     * 获取NIM账号
     * @param context
     * @return
     */
    public static String getNimAccount(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        // The cached object is cast to UserInfo; each field getter below repeats this read and
        // cast and falls back to an empty string.
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // This account is the JSON key for all three consultation flags below and is sent as
        // kf_username in WaitListPresenter's acceptance notification.
        return userInfo != null ? userInfo.getUserNimAccount() : "";
    }

    /**
     * 获取NIM_token
     * @param context
     * @return
     */
    public static String getNimToken(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        // The token comes from the same cached UserInfo; with nothing cached it is an empty
        // string.
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        return userInfo != null ? userInfo.getYunxinToken() : "";
    }
    /**
     * 获取用户昵称
     * @param context
     * @return
     */
    public static String getUserNice(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // WaitListPresenter sends this value as kf_name in the acceptance notification.
        return userInfo != null ? userInfo.getUserNice() : "";
    }

    /**
     * 获取用户头像
     * @param context
     * @return
     */
    public static String getUserHeadUrl(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // Sent as kf_headurl in the same notification.
        return userInfo != null ? userInfo.getUserHeadUrl() : "";
    }

    /**
     * 获取用户级别
     * @param context
     * @return
     */
    public static String getUserLevel(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // Sent as level in the same notification.
        return userInfo != null ? userInfo.getUserLevel() : "";
    }

    /**
     * 获取用户医院
     * @param context
     * @return
     */
    public static String getUserHospital(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // Hospital, department and consult phone below all come from the one cached UserInfo, so
        // they change only when putUserData stores a new object.
        return userInfo != null ? userInfo.getUserHospital() : "";
    }
    
    /**
     * 获取用户科室
     * @param context
     * @return
     */
    public static String getUserDeptName(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        return userInfo != null ? userInfo.getUserDeptName() : "";
    }

    /**
     * 获取用户医生咨询专线的电话
     * @param context
     * @return
     */
    public static String getUserConsultPhone(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache acache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)acache.getAsObject(CACHE_KEY_USER_INFO);
        return userInfo != null ? userInfo.getUserConsultPhone() : "";
    }
    
    /**
     * 获取说明书账号
     * @param context
     * @return
     */
    public static String getUserHelperAccount(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // The helper fields live in the same UserInfo as the user's own fields, so they share its
        // lifetime and its empty-string fallback.
        return userInfo != null ? userInfo.getHelperAccount() : "";
    }

    /**
     * 获取说明书昵称
     * @param context
     * @return
     */
    public static String getUserHelperNick(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        return userInfo != null ? userInfo.getHelperName() : "";
    }

    /**
     * 获取说明书头像
     * @param context
     * @return
     */
    public static String getUserHelperHeadUrl(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        return userInfo != null ? userInfo.getHelperHeadurl() : "";
    }

    /**
     * 获取二维码图片URl
     * @param context
     * @return
     */
    public static String getQrImgUrl(Context context) {
        Context mContext;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        UserInfo userInfo = (UserInfo)aCache.getAsObject(CACHE_KEY_USER_INFO);
        // Same pattern: with no cached UserInfo the QR image URL is an empty string.
        return userInfo != null ? userInfo.getUserQrImgUrl() : "";
    }

    //清除本地缓存的数据
    public static void clearCache(Context context) {
        Context mContext ;
        if (context == null) {
            mContext = AppApplication.getAppContext();
        } else {
            mContext = context;
        }
        ACache aCache = ACache.get(mContext);
        // Clears the whole store for this context's ACache, removing user info, account, password
        // and all flags, so every getter here returns its empty default afterwards.
        aCache.clear();
    }

    /**
     * 电话咨询，记录唯一标识
     * @param context
     */
    public static void putPhoneUnreadStatus(Context context) {
        try {
            ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
            // Replaces the entry with a one-key object, e.g. {"d1":true} for account "d1", so a
            // flag saved under any other account is dropped, and the 24-hour lifetime starts
            // again.
            aCache.put(CACHE_KEY_PHONE_UNREAD,new JSONObject().put(getNimAccount(context == null ? AppApplication.getAppContext() : context),true),24*60*60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前电话咨询标识
     * @param context
     */
    public static boolean getPhoneUnreadStatus(Context context) {
        boolean isExist = false;
        ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
        // A missing or expired entry means false.
        if (aCache.getAsJSONObject(CACHE_KEY_PHONE_UNREAD) == null) {
            return isExist;
        }
        try {
            // getBoolean throws when the current account is not a key, e.g. the entry holds
            // {"d1":true} but the cached account is now "d2"; that JSONException is caught and the
            // result stays false.
            isExist = aCache.getAsJSONObject(CACHE_KEY_PHONE_UNREAD).getBoolean(getNimAccount(context == null ? AppApplication.getAppContext() : context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 清除未读标识
     */
    public static void clearPhoneUnreadStatus(Context context) {
        try {
            ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
            // Clearing writes {account: false} rather than removing the key, so the entry lives
            // another 24 hours and reads as false.
            aCache.put(CACHE_KEY_PHONE_UNREAD,new JSONObject().put(getNimAccount(context == null ? AppApplication.getAppContext() : context),false),24*60*60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频咨询，记录唯一标识
     * @param context
     */
    public static void putFaceConsultUnreadStatus(Context context) {
        try {
            ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
            // Same scheme as the phone flag: a one-key object for the current account, set to
            // true, with a fresh 24-hour lifetime.
            aCache.put(CACHE_KEY_FACE_CONSULT_UNREAD,new JSONObject().put(getNimAccount(context == null ? AppApplication.getAppContext() : context),true),24*60*60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前视频咨询标识
     * @param context
     */
    public static boolean getFaceConsultUnreadStatus(Context context) {
        boolean isExist = false;
        ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
        if (aCache.getAsJSONObject(CACHE_KEY_FACE_CONSULT_UNREAD) == null) {
            return isExist;
        }
        try {
            // As with the phone flag, a different cached account than the one stored makes
            // getBoolean throw, and the result stays false.
            isExist = aCache.getAsJSONObject(CACHE_KEY_FACE_CONSULT_UNREAD).getBoolean(getNimAccount(context == null ? AppApplication.getAppContext() : context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 清除未读标识
     */
    public static void clearFaceConsultUnreadStatus(Context context) {
        try {
            ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
            // Writes false for the current account and restarts the 24-hour lifetime instead of
            // deleting the entry.
            aCache.put(CACHE_KEY_FACE_CONSULT_UNREAD,new JSONObject().put(getNimAccount(context == null ? AppApplication.getAppContext() : context),false),24*60*60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图文咨询，记录唯一标识
     * @param context
     */
    public static void putImgTextConsultUnreadStatus(Context context) {
        try {
            ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
            // Image-text flag: {account: true}, replacing any earlier object under this key.
            aCache.put(CACHE_KEY_IMG_TEXT_UNREAD,new JSONObject().put(getNimAccount(context == null ? AppApplication.getAppContext() : context),true),24*60*60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前图文咨询标识
     * @param context
     */
    public static boolean getImgTextUnreadStatus(Context context) {
        boolean isExist = false;
        ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
        if (aCache.getAsJSONObject(CACHE_KEY_IMG_TEXT_UNREAD) == null) {
            return isExist;
        }
        try {
            // No entry, an expired entry, or an entry for another account all end as false.
            isExist = aCache.getAsJSONObject(CACHE_KEY_IMG_TEXT_UNREAD).getBoolean(getNimAccount(context == null ? AppApplication.getAppContext() : context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 清除图文消息未读标识
     */
    public static void clearImgTextConsultUnreadStatus(Context context) {
        try {
            ACache aCache = ACache.get(context == null ? AppApplication.getAppContext() : context);
            // Writes {account: false}, so a later getImgTextUnreadStatus reads false until the
            // next put or until the lifetime runs out.
            aCache.put(CACHE_KEY_IMG_TEXT_UNREAD,new JSONObject().put(getNimAccount(context == null ? AppApplication.getAppContext() : context),false),24*60*60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
