/*
 * Each getter builds a JSONObject and returns its text, so the caller always gets a JSON string.
 * If something fails, the error is printed and only the fields put before the failure are
 * returned. getChannelInfo and getSystemInfo read through the Context they are given. getAppInfo
 * instead uses the application context stored by init, which must run first, or appContext is
 * null.
 */
package com.talralin.rm.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.localdata.sp.QLKCommonSp;
import com.talralin.rm.tools.QLKPhoneInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the H5 pages ask of the app, as JSON text: the channel data the host handed in, the
 * system, and the app.
 */
public class QLKH5Api {
    /**
     * Holds the application context rather than an activity, so no activity is kept alive past its
     * own life.
     */
    private static Context appContext;

    /** The app whose info getAppInfo gives; set when the container starts. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getChannelInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", QLKChannelInfoSP.getChannelId(context));
            json.put("doctorId", QLKChannelInfoSP.getDoctorId(context));
            json.put("doctorName", QLKChannelInfoSP.getDoctorName(context));
            json.put("doctorPhone", QLKChannelInfoSP.getDoctorTel(context));
            json.put("doctorApproveStatus", QLKChannelInfoSP.getDoctorApproveStatus(context));
            json.put("patientId", QLKChannelInfoSP.getChannelPatientId(context));
            json.put("patientName", QLKChannelInfoSP.getPatientName(context));
            json.put("patientNickName", QLKChannelInfoSP.getPatientNickName(context));
            json.put("patientPhone", QLKChannelInfoSP.getPatientPhone(context));
            json.put("patientCityId", QLKChannelInfoSP.getPatientCityId(context));
            json.put("publicNo", QLKChannelInfoSP.getPublicNo(context));
            json.put("serverTime", QLKChannelInfoSP.getServerTime(context));
            // Computed fresh on each call, like the sign in QLKApi's requests.
            json.put("sign", QLKApiHelper.createSign(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getSystemInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // The os field is fixed, since only this platform runs this code.
            json.put("os", "android");
            json.put("model", QLKPhoneInfoUtil.getModel());
            json.put("sysVersion", QLKPhoneInfoUtil.getSysRelease());
            json.put("language", QLKPhoneInfoUtil.getSysLanguage());
            json.put("network", QLKPhoneInfoUtil.getAccessNetworkType(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getAppInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", appContext.getPackageName());
            // versionName of the app that hosts the SDK. If the package lookup throws, h5Version
            // is also left out, because its line comes after this one.
            json.put("appVersion", appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName);
            json.put("h5Version", QLKCommonSp.getHtml5Version(appContext));
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
