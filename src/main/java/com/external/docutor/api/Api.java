/*
 * Builds and caches one Retrofit ApiService per host address, so every caller of getDefault for
 * the same address shares one client. The host string comes from ApiConstants and also serves as
 * the map key. The method is synchronized, so two threads asking at once cannot both build a
 * service and overwrite each other's map entry.
 */
package com.external.docutor.api;

import android.os.Handler;
import android.os.Looper;

import com.external.docutor.utils.http.tools.scalars.ScalarsConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ApiService of each host, built once per host address.
 */
public class Api {
    /**
     * Keyed by the resolved address, not by hostType, so host types that resolve to the same
     * address share one service.
     */
    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    public static synchronized ApiService getDefault(int hostType) {
        String host = ApiConstants.getHost(hostType);
        ApiService service = SERVICES.get(host);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    // Call callbacks (host 5's Call<String>) come on the main thread
                    .callbackExecutor(new Executor() {
                        // A Handler bound to the main Looper, created once per executor, so each
                        // callback is queued onto the UI thread.
                        private final Handler main = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(host, service);
        }
        return service;
    }

    /** Always ask the server: the lists change with every order. */
    public static String getCacheControl() {
        return "no-cache";
    }
}
