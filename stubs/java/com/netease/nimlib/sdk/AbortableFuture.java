/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk;

/**
 * The service's own AbortableFuture adds abort() to cancel a pending call; this stub adds nothing
 * to InvocationFuture.
 */
public class AbortableFuture<T> extends InvocationFuture<T> {
    public AbortableFuture(T result, int failCode) {
        super(result, failCode);
    }
}
