/*
 * Exposes native operations to a page's JavaScript: once an instance is added to a WebView, each
 * @JavascriptInterface method can be called by name from the page. Screen actions such as handing
 * back results, showing loading, closing the page or opening another web page only run when the
 * stored context is a QLKRMMainActivity; otherwise they return silently. App cache calls go
 * through the QLKAppCacheDb singleton and return its string result. Overlay flags are kept in
 * QLKCommonSp, and the info queries delegate to QLKH5Api and return its JSON-style strings
 * unchanged.
 */
package com.talralin.rm.api;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import com.talralin.rm.activity.QLKRMMainActivity;
import com.talralin.rm.localdata.db.QLKAppCacheDb;
import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.localdata.sp.QLKCommonSp;
import com.talralin.rm.tools.QLKLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QLKNativeHtml5 {

    /**
     * Set once at construction. It is used as a plain Context for preferences and the database,
     * and cast to QLKRMMainActivity or Activity for screen actions, so passing that activity
     * enables all of them.
     */
    private Context mContext;

    public QLKNativeHtml5(Context context) {
        mContext = context;
    }

    /**
     * 获取SDK相关信息
     */
    @JavascriptInterface
    public String getChannelInfo() {
        // Logged before being returned, so the log shows exactly what the page received.
        String result = QLKH5Api.getChannelInfo(mContext);
        QLKLog.i("getChannelInfo()被调用:" + result);
        return result;
    }

    /**
     * 保存处方信息
     *
     * @param resultInfo
     */
    @JavascriptInterface
    public void setRMresultInfo(String resultInfo) {
        QLKLog.i("setRMresultInfo()被调用:" + resultInfo);

        // The string is passed to the activity unparsed; checking its format is left to
        // returnRMresultInfo.
        if (mContext != null && mContext instanceof QLKRMMainActivity) {
            ((QLKRMMainActivity) mContext).returnRMresultInfo(resultInfo);
            QLKLog.i("setRMresultInfo()被调用完成");
        }
    }


    /**
     * 获取系统信息
     */
    @JavascriptInterface
    public String getSysInfo() {
        String result = QLKH5Api.getSystemInfo(mContext);
        QLKLog.i("getSysInfo()被调用:" + result);
        return result;
    }


    /**
     * 获取App信息
     */
    @JavascriptInterface
    public String getAppInfo() {
        String result = QLKH5Api.getAppInfo();
        QLKLog.i("getAppInfo()被调用:" + result);
        return result;
    }

    /**
     * 弹出系统提示框
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void appAlert(String jsonStr) {
        QLKLog.i("appAlert()被调用", jsonStr); // 用不到该方法
    }

    /**
     * 显示加载Loading
     */
    @JavascriptInterface
    public void startLoadView() {
        QLKLog.i("startLoadView()被调用");

        // Pairs with stopLoadView, which calls hideLoading on the same activity.
        if (mContext != null && mContext instanceof QLKRMMainActivity) {
            ((QLKRMMainActivity) mContext).showLoading();
            QLKLog.i("startLoadView()被调用完成");
        }
    }

    /**
     * 隐藏加载Loading
     */
    @JavascriptInterface
    public void stopLoadView() {
        QLKLog.i("stopLoadView()被调用");

        if (mContext != null && mContext instanceof QLKRMMainActivity) {
            ((QLKRMMainActivity) mContext).hideLoading();
            QLKLog.i("stopLoadView()被调用完成");
        }
    }

    /**
     * 获取APP的主题色
     */
    @JavascriptInterface
    public String getMainHexColor() {
        // Used when no theme colour is stored, which the preferences report as 0.
        String color = "#1296DB";
        int backColor = QLKChannelInfoSP.getThemeColor(mContext);
        if (backColor != 0) {
            // Drops the alpha byte from an ARGB int. For example, 0xFF336699 becomes "ff336699",
            // then "FF336699", and substring(2) leaves "#336699".
            color = "#" + Integer.toHexString(backColor).toUpperCase().substring(2);
        }

        return color;
    }


    /**
     * 设置页面Title
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setPageTitle(String jsonStr) {

    }

    /**
     * 配置页面右上角的分享按钮
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void setShareButton(String jsonStr) {
    }

    /**
     * 设置临时缓存
     *
     * @param cacheInfo
     */
    @JavascriptInterface
    public String setPageCache(String cacheInfo) {
        String processResult = "0";

        QLKLog.i("setPageCache()被调用了，cacheInfo:" + cacheInfo);

        return processResult;
    }

    /**
     * 获取临时缓存
     *
     * @param key
     */
    @JavascriptInterface
    public String getPageCache(String key) {
        String value = "";

        QLKLog.i("getPageCache()被调用了，cacheInfo:" + key);

        return value;
    }

    /**
     * 删除指定缓存值
     *
     * @param key
     */
    @JavascriptInterface
    public String removePageCache(String key) {
        return "0";
    }

    /**
     * 清空临时缓存
     */
    @JavascriptInterface
    public String clearPageCache() {
        return "0";
    }

    /**
     * App缓存，以键值对保存
     *
     * @param cacheInfo
     */
    @JavascriptInterface
    public String setAppCache(String cacheInfo) {

        // Stays "0" when the input cannot be parsed; otherwise the database's own result string is
        // returned.
        String processResult = "0";

        QLKLog.i("setAppCache()被调用，cacheInfo:" + cacheInfo);

        try {
            // Expects an object such as {"key":"token","value":"abc"}. getString throws if either
            // key is missing, so nothing is saved.
            JSONObject jsonObj = new JSONObject(cacheInfo);
            String key = jsonObj.getString("key");
            String value = jsonObj.getString("value");

            processResult = QLKAppCacheDb.getInstance(mContext).saveAppCacheInfo(key, value);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        QLKLog.i("setAppCache()被调用完成，processResult:" + processResult);
        return processResult;
    }

    /**
     * 获取指定的App缓存
     *
     * @param key
     */
    @JavascriptInterface
    public String getAppCache(String key) {
        QLKLog.i("getAppCache()被调用，key:" + key);
        // Whatever selectAppCacheInfo returns for an unknown key goes to the page unchanged.
        String value = QLKAppCacheDb.getInstance(mContext).selectAppCacheInfo(key);
        QLKLog.i("getAppCache()被调用完成，value:" + value);
        return value;
    }

    /**
     * 删除指定的App缓存
     *
     * @param key
     */
    @JavascriptInterface
    public String removeAppCache(String key) {
        QLKLog.i("removeAppCache()被调用，key:" + key);
        // As with setAppCache, the returned status string comes straight from the database helper.
        String processResult = QLKAppCacheDb.getInstance(mContext).deleteAppCacheInfo(key);
        QLKLog.i("removeAppCache()被调用完成，processResult:" + processResult);
        return processResult;
    }

    /**
     * 清空App缓存
     */
    @JavascriptInterface
    public String clearAppCache() {
        String processResult = QLKAppCacheDb.getInstance(mContext).clearAppCacheInfo();
        QLKLog.i("clearAppCache()被调用，processResult:" + processResult);
        return processResult;
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closeCurrentPage() {
        QLKLog.i("closeCurrentPage()被调用");

        // Closing goes through onBackPressed, so the activity's own back handling decides what
        // closing means.
        if (mContext != null && mContext instanceof QLKRMMainActivity) {
            ((QLKRMMainActivity) mContext).onBackPressed();
            QLKLog.i("closeCurrentPage()被调用完成");
        }
    }

    /**
     * 关闭键盘
     */
    @JavascriptInterface
    public void endEditingWithH5() {
        QLKLog.i("endEditingWithH5()被调用");

        // Any failure, such as no focused view (getCurrentFocus returns null) or a context that is
        // not an Activity, is caught and only printed, and the completion log still runs.
        try {
            ((InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow((((Activity) mContext).getCurrentFocus()).getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QLKLog.i("endEditingWithH5()被调用完成");
    }

    /**
     * 设置App 内部当前层显示标记
     */
    @JavascriptInterface
    public void setCurrentLayerFlag(String closeCurrentLayerFunction) {
        QLKLog.i("setCurrentLayerFlag()被调用", "h5关闭当前浮层的函数：" + closeCurrentLayerFunction);

        if (mContext != null) {
            // Stores the name of the page function that closes its current overlay. The name stays
            // until removeCurrentLayerFlag clears it.
            QLKCommonSp.saveH5CurrentLayerFlag(mContext, closeCurrentLayerFunction);

            QLKLog.i("setCurrentLayerFlag()被调用完成");
        }
    }

    /**
     * 移除App 内部当前层显示标记
     */
    @JavascriptInterface
    public void removeCurrentLayerFlag() {

        if (mContext != null) {
            // Logs the stored function name before it is removed, so the log shows which flag was
            // cleared.
            QLKLog.i("removeCurrentLayerFlag()被调用", "h5关闭当前浮层的函数："
                    + QLKCommonSp.getH5CurrentLayerFlag(mContext));

            QLKCommonSp.removeH5CurrentLayerFlag(mContext);
            QLKLog.i("removeCurrentLayerFlag()被调用完成");
        }
    }


    /**
     * Values of the K field that webToAppPage compares against.
     */
    private final String destinationPage_qlkWeb = "web";
    private final String destinationPage_qlkSafari = "qlkSafari";
    private final String destinationPage_qlkHome = "qlkHome";
    private final String destinationPage_qlkOrCode = "qlkOrCode";
    private final String destinationPage_qlkAuthentication = "qlkAuthentication";
    private final String destinationPage_qlkDocterInfo = "qlkDocterInfo";
    private final String destinationPage_qlkWithdrawalRecord = "qlkWithdrawalRecord";
    private final String destinationPage_qlkTell = "qlkTell";
    private final String destinationPage_qlkWithdrawalDetail = "qlkWithdrawalDetail";
    private final String destinationPage_qlkInformation = "qlkInformation";
    private final String destinationPage_qlkBillDetail = "qlkBillDetail";
    private final String destinationPage_qlkMyDrug = "qlkMyDrug";
    private final String destinationPage_qlkChatDetail = "qlkChatDetail";

    /**
     * 页面跳转
     *
     * @param destinationPageInfo
     */
    @JavascriptInterface
    public void webToAppPage(String destinationPageInfo) {
        QLKLog.i("webToAppPage()被调用，destinationPageInfo:" + destinationPageInfo);

        try {
            JSONObject jsonObj = new JSONObject(destinationPageInfo);
            // K is required and trimmed, so " web " still matches. If K is missing, a
            // JSONException is caught below and nothing happens.
            String destinationPage = jsonObj.getString("K").trim();

            if (destinationPage_qlkWeb.equals(destinationPage)) {
                // optString turns a missing V into "", which is passed on to
                // createNewWebViewActivity as is.
                String params = jsonObj.optString("V");

                if (mContext != null && mContext instanceof QLKRMMainActivity) {
                    ((QLKRMMainActivity) mContext).createNewWebViewActivity(params);
                    QLKLog.i("webToAppPage()被调用完成");
                }
            } else if (destinationPage_qlkSafari.equals(destinationPage)) { // 调用浏览器

            } else if (destinationPage_qlkHome.equals(destinationPage)) { // 跳转至APP首页

            } else if (destinationPage_qlkOrCode.equals(destinationPage)) { // 二维码

            } else if (destinationPage_qlkAuthentication.equals(destinationPage)) { // 认证页

            } else if (destinationPage_qlkDocterInfo.equals(destinationPage)) { // 医生信息

            } else if (destinationPage_qlkWithdrawalRecord.equals(destinationPage)) { // 提现记录

            } else if (destinationPage_qlkTell.equals(destinationPage)) { // 电话

            } else if (destinationPage_qlkWithdrawalDetail.equals(destinationPage)) { // 提现详情

            } else if (destinationPage_qlkInformation.equals(destinationPage)) { // 通知消息

            } else if (destinationPage_qlkBillDetail.equals(destinationPage)) { // 账单明细

            } else if (destinationPage_qlkMyDrug.equals(destinationPage)) { // 我的药品

            } else if (destinationPage_qlkChatDetail.equals(destinationPage)) { // 会话详情

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
