/*
 * Sends three requests through QLKHttpClient: the H5 update check, the package download and the
 * server-time request. The update check and the time request share the parameter set built by
 * signedParams; the download goes to the given URL with no parameters and writes into zipFile.
 */
package com.talralin.rm.api;

import android.content.Context;

import com.talralin.rm.constant.QLKAppConfig;
import com.talralin.rm.http.QLKHttpClient;
import com.talralin.rm.http.QLKHttpRequestParams;
import com.talralin.rm.http.QLKHttpResponseHandler;
import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.localdata.sp.QLKCommonSp;

import java.io.File;

/**
 * The SDK's server calls; each is signed with the channel's key and the synced server time.
 */
public class QLKApi {

    private static QLKHttpRequestParams signedParams(Context context) {
        QLKHttpRequestParams params = new QLKHttpRequestParams();
        // The channel and doctor ids come from QLKChannelInfoSP, so the channel has to be saved
        // before any signed request is made.
        params.setParams("channelId", QLKChannelInfoSP.getChannelId(context));
        params.setParams("doctorId", QLKChannelInfoSP.getDoctorId(context));
        params.setParams("realms", QLKAppConfig.REALMS);
        // The sign is computed again for every request, never cached here.
        params.setParams("sign", QLKApiHelper.createSign(context));
        return params;
    }

    /** data: {"zip": url} when a newer H5 package than the one unpacked is out. */
    public static void checkH5Update(Context context, QLKHttpResponseHandler handler) {
        QLKHttpRequestParams params = signedParams(context);
        // Sends the installed package version, so the server can tell whether a newer package
        // exists.
        params.setParams("h5_v", QLKCommonSp.getHtml5Version(context));
        QLKHttpClient.get(context, QLKAppConfig.H5_UPDATE_SERVER + "/h5/update", params.getReqInfoStr(), handler);
    }

    public static void downloadH5File(Context context, String url, File zipFile, QLKHttpResponseHandler handler) {
        // The empty string is the parameter text; the file argument is where the response is
        // written.
        QLKHttpClient.get(context, url, zipFile, "", handler);
    }

    /** data: [{"serviceTime": ...}]. */
    public static void getServiceTime(Context context, QLKHttpResponseHandler handler) {
        QLKHttpClient.get(context, QLKAppConfig.SERVER + "/h5/time", signedParams(context).getReqInfoStr(), handler);
    }
}
