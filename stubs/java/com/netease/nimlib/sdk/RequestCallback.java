/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
