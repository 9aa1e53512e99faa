/*
 * Builds the request signature from values already saved in QLKChannelInfoSP. The sign key,
 * channel id, doctor id and server time are read at call time and passed in that order to
 * QLKCreateSignInfoUtil.getSignInputInfo.
 */
package com.talralin.rm.api;

import android.content.Context;

import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.tools.QLKCreateSignInfoUtil;

/**
 * 在进行网络交互时调用的一些工具类，主要是组装请求参数等
 */
public class QLKApiHelper {


    /**
     * 根据渠道信息生成签名
     *
     * @param context 上下文
     * @return 签名信息
     */
    public static String createSign(Context context) {

        String key = QLKChannelInfoSP.getSignKey(context);
        String channelId = QLKChannelInfoSP.getChannelId(context);
        String userId = QLKChannelInfoSP.getDoctorId(context);
        String dateTime = QLKChannelInfoSP.getServerTime(context);
        return QLKCreateSignInfoUtil.getSignInputInfo(key, channelId, userId, dateTime);
    }

}
