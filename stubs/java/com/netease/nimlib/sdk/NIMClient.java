/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-process IM: holds the login state and the services. Two extra entries play the other
 * side for a run or a test: deliver() hands a message from another account to the logged-in one,
 * kickOut() ends the session as a login elsewhere would.
 */
public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static StatusCode status = StatusCode.UNLOGIN;

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
    }

    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** Sets the login state and tells the online-status observers, on the main thread. */
    public static void setStatus(final StatusCode code) {
        status = code;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                getService(AuthServiceObserver.class).notifyStatus(code);
            }
        });
    }

    /**
     * Plays the other side: messages from fromAccount reach the logged-in account, several in one
     * batch as after a reconnect.
     */
    public static void deliver(String fromAccount, IMMessage... messages) {
        for (IMMessage message : messages) {
            message.setFromAccount(fromAccount);
            message.setSessionId(fromAccount);
            message.setDirect(MsgDirectionEnum.In);
            message.setStatus(MsgStatusEnum.success);
        }
        getService(MsgService.class).receive(messages);
    }

    /** Plays a login of the same account elsewhere: this session is kicked out. */
    public static void kickOut() {
        getService(AuthService.class).logout();
        setStatus(StatusCode.KICKOUT);
    }
}
