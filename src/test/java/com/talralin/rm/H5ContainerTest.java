package com.talralin.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.external.docutor.TestBackend;
import com.talralin.rm.activity.QLKRMMainActivity;
import com.talralin.rm.api.QLKApiHelper;
import com.talralin.rm.api.QLKH5UpdateHelper;
import com.talralin.rm.api.QLKNativeHtml5;
import com.talralin.rm.constant.QLKAppConfig;
import com.talralin.rm.constant.QLKConstants;
import com.talralin.rm.http.QLKHttpClient;
import com.talralin.rm.http.QLKHttpResponseHandler;
import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.localdata.sp.QLKCommonSp;

import backend.BackendServer;

import java.io.File;
import java.time.Duration;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {
    private BackendServer server;
    private ActivityController<QLKRMMainActivity> controller;
    private QLKRMMainActivity container;
    private WebView webView;
    private QLKNativeHtml5 bridge;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        String base = server.getBaseUrl().substring(0, server.getBaseUrl().length() - 1);
        QLKAppConfig.SERVER = base;
        QLKAppConfig.H5_UPDATE_SERVER = base;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QLKRMMainActivity.class)
                .putExtra(QLKConstants.CHANNEL_ID, "ch1")
                .putExtra(QLKConstants.SIGN_KEY, "key1")
                .putExtra(QLKConstants.DOCTOR_ID, "doc1nim")
                .putExtra(QLKConstants.DOCTOR_NAME, "李明")
                .putExtra("patientSex", "女")
                .putExtra("patientAge", 30);
        controller = Robolectric.buildActivity(QLKRMMainActivity.class, intent).setup();
        container = controller.get();
        webView = (WebView) ((android.view.ViewGroup) container.findViewById(android.R.id.content)).getChildAt(0);
        bridge = (QLKNativeHtml5) shadowOf(webView).getJavascriptInterface("QLKNativeHtml5");
    }

    @After
    public void tearDown() {
        if (!container.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Bridge calls come from the WebView's own thread. */
    private static void fromH5(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpacksTheBundledPackageShowsItsIndexAndUpdatesToTheServersPackage() throws Exception {
        assertEquals("file://" + QLKH5UpdateHelper.getH5IndexHtml(container), shadowOf(webView).getLastLoadedUrl());
        assertTrue(new File(QLKH5UpdateHelper.getH5IndexHtml(container)).isFile());
        TestBackend.waitFor(() -> "1.1".equals(QLKCommonSp.getHtml5Version(container)));
    }

    @Test
    public void bridgeGivesChannelInfoKeepsAppCacheAndLayerFlags() throws Exception {
        JSONObject channel = new JSONObject(bridge.getChannelInfo());
        assertEquals("ch1", channel.getString("channelId"));
        assertEquals("李明", channel.getString("doctorName"));
        assertEquals("女 30", QLKChannelInfoSP.getPatientSex(container) + " " + QLKChannelInfoSP.getPatientAge(container));
        assertEquals("1", bridge.setAppCache("{\"key\":\"k1\",\"value\":\"v1\"}"));
        assertEquals("v1", bridge.getAppCache("k1"));
        bridge.removeAppCache("k1");
        assertEquals("", bridge.getAppCache("k1"));
        bridge.setAppCache("{\"key\":\"k2\",\"value\":\"v2\"}");
        bridge.clearAppCache();
        assertEquals("", bridge.getAppCache("k2"));

        fromH5(() -> bridge.setCurrentLayerFlag("closeLayer"));
        fromH5(bridge::closeCurrentPage);
        assertEquals("javascript:closeLayer()", shadowOf(webView).getLastLoadedUrl());
        assertEquals("", QLKCommonSp.getH5CurrentLayerFlag(container));
    }

    @Test
    public void resultGoesBackToTheHostAndNewPagesOpenInANewContainer() throws Exception {
        fromH5(() -> bridge.webToAppPage("{\"K\":\"web\",\"V\":\"detail.html\"}"));
        Intent page = shadowOf(container).getNextStartedActivity();
        assertTrue(page.getStringExtra(QLKRMMainActivity.EXTRA_URL).endsWith("html/detail.html"));

        fromH5(() -> bridge.setRMresultInfo("{\"rm\":\"1\"}"));
        assertTrue(container.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(container).getResultCode());
        assertEquals("{\"rm\":\"1\"}", shadowOf(container).getResultIntent().getStringExtra(QLKConstants.RESULT_DATA));
    }

    @Test
    public void serverTimeSyncFeedsTheSignature() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(240));
        TestBackend.waitFor(() -> !QLKChannelInfoSP.getServerTime(container).isEmpty());
        String time = QLKChannelInfoSP.getServerTime(container);
        String signed = Base64.encodeToString(("channelId=ch1&doctorId=doc1nim&serverTime=" + time).getBytes("UTF-8"), Base64.NO_WRAP);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("key1".getBytes("UTF-8"), "HmacSHA1"));
        assertEquals(Base64.encodeToString(mac.doFinal(signed.getBytes("UTF-8")), Base64.NO_WRAP), QLKApiHelper.createSign(container));
    }

    @Test
    public void aSuccessWithoutDataStillReachesItsHandler() throws Exception {
        String[] got = new String[1];
        QLKHttpClient.get(container, server.getBaseUrl() + "session", "kf_account=doc1nim", new QLKHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                got[0] = content;
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                got[0] = "failed: " + content;
            }
        });
        TestBackend.waitFor(() -> got[0] != null);
        assertEquals("", got[0]);
    }
}
