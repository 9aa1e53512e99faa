/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** Login succeeds for a non-empty account and token; otherwise it fails with code 302. */
public class AuthService {
    public static final int CODE_BAD_ACCOUNT = 302;
    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new AbortableFuture<>(null, CODE_BAD_ACCOUNT);
        }
        account = info.getAccount();
        NIMClient.setStatus(StatusCode.LOGINED);
        return new AbortableFuture<>(info, 0);
    }

    public void logout() {
        account = null;
        NIMClient.setStatus(StatusCode.UNLOGIN);
    }

    /** The logged-in account, or null. */
    public String getAccount() {
        return account;
    }
}
