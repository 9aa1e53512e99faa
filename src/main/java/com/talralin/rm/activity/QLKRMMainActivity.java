/*
 * Two kinds of instance share this activity. The first has no EXTRA_URL; it stores the channel,
 * prepares the H5 package, starts the server-time updates and stops them again in onDestroy. Later
 * instances, started by createNewWebViewActivity, only load the URL they carry. The bridge methods
 * can be called from JavaScript off the main thread, so each one posts its UI work with
 * runOnUiThread. The loading dialog is created on first use and then reused.
 */
package com.talralin.rm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talralin.rm.api.QLKH5Api;
import com.talralin.rm.api.QLKH5UpdateHelper;
import com.talralin.rm.api.QLKNativeHtml5;
import com.talralin.rm.api.QLKUpdateServerTimeHelper;
import com.talralin.rm.constant.QLKConstants;
import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.localdata.sp.QLKCommonSp;
import com.talralin.rm.tools.QLKWebViewUtil;

import java.io.File;

/**
 * The H5 container. A host starts it with the channel Bundle (QLKConstants keys); it unpacks the
 * bundled H5 package on the first start, checks for a newer one, keeps the server time in sync and
 * shows the package's index page with the QLKNativeHtml5 bridge. A page opened from H5 comes as a
 * new instance with the EXTRA_URL of that page.
 */
public class QLKRMMainActivity extends Activity {
    public static final String EXTRA_URL = "url";
    private WebView webView;
    private ProgressDialog loading;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else, so QLKH5Api.getAppInfo has its application context by the
        // time any page can call it.
        QLKH5Api.init(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing EXTRA_URL marks the first container, which is the only one that does the setup
        // below.
        if (url == null) {
            Bundle channel = getIntent().getExtras();
            if (channel != null) {
                // Saved before the update check and the time request, because QLKApi.signedParams
                // reads the channel and doctor ids from this store.
                QLKChannelInfoSP.saveChannelInfo(this, channel);
            }
            // The bundled package is unpacked only once; on later first starts the files already
            // there are kept, while the update check still runs every time.
            if (!QLKH5UpdateHelper.isH5FileUnZipped(this)) {
                QLKH5UpdateHelper.unZipAssetsH5File(this);
            }
            QLKH5UpdateHelper.checkH5UpdateAndDownload(this);
            QLKUpdateServerTimeHelper.getInstance(getApplicationContext()).updateServerTime();
            // Read after the unpack step, so the index file exists even on the very first start.
            url = QLKH5UpdateHelper.getLocalH5IndexUri(this);
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The second argument is the name under which the page's JavaScript reaches the bridge
        // object.
        webView.addJavascriptInterface(new QLKNativeHtml5(this), "QLKNativeHtml5");
        setContentView(webView);
        webView.loadUrl(url);
    }

    /** The H5 result goes back to the host, and the container closes. */
    public void returnRMresultInfo(final String resultInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The host receives the text under QLKConstants.RESULT_DATA, but only if it
                // started this activity for a result.
                setResult(RESULT_OK, new Intent().putExtra(QLKConstants.RESULT_DATA, resultInfo));
                finish();
            }
        });
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built only on first use and then shown again on later calls, so repeated
                // showLoading calls reuse one dialog.
                if (loading == null) {
                    loading = new ProgressDialog(QLKRMMainActivity.this);
                    loading.setMessage("加载中...");
                }
                loading.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }

    /** A new container on the page params names: a URL, or a path inside the H5 package's html folder. */
    public void createNewWebViewActivity(final String params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Text containing "://" is used as a full URL; anything else is resolved against
                // the folder of the H5 index file. For example, "a/b.html" with the index at
                // dir/index.html becomes dir/a/b.html, which getSDCardHtmlUrl then turns into a
                // URL.
                String url = params.contains("://") ? params : QLKWebViewUtil.getSDCardHtmlUrl(
                        new File(QLKH5UpdateHelper.getH5IndexHtml(QLKRMMainActivity.this)).getParent() + File.separator + params);
                // Because this intent carries EXTRA_URL, the new instance skips the channel,
                // package and time setup.
                startActivity(new Intent(QLKRMMainActivity.this, QLKRMMainActivity.class).putExtra(EXTRA_URL, url));
            }
        });
    }

    /** Back first closes the H5 layer that is open, then goes back in the page, then closes. */
    @Override
    public void onBackPressed() {
        // The bridge may call this off the main thread, and WebView has to be touched on the UI
        // thread, so the call posts itself there and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
            return;
        }
        // A non-empty flag names a JavaScript function of the open layer. The flag is removed
        // before that function is called, so the next back press falls through to page history.
        String closeLayer = QLKCommonSp.getH5CurrentLayerFlag(this);
        if (!TextUtils.isEmpty(closeLayer)) {
            QLKCommonSp.removeH5CurrentLayerFlag(this);
            // A flag of closeDialog, for example, runs "javascript:closeDialog()" in the page.
            webView.loadUrl("javascript:" + closeLayer + "()");
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the first container stops the server-time updates, because only that instance
        // started them.
        if (getIntent().getStringExtra(EXTRA_URL) == null) {
            QLKUpdateServerTimeHelper.getInstance(getApplicationContext()).stopUpdate();
        }
        // The WebView is destroyed before super.onDestroy, together with any dialog still showing.
        webView.destroy();
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroy();
    }
}
