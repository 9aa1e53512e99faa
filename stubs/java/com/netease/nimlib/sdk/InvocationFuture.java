/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/** The result of a call, handed to its callback on the main thread. */
public class InvocationFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final T result;
    private final int failCode;

    public InvocationFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(result, 0);
    }

    public static <T> InvocationFuture<T> failure(int code) {
        return new InvocationFuture<>(null, code);
    }

    /**
     * onException is never called here, unlike the service's own client, which calls it when the
     * request throws.
     */
    @SuppressWarnings("unchecked")
    public void setCallback(final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (failCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(failCode);
                }
            }
        });
    }
}
