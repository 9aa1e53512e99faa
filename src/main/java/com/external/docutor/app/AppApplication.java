/*
 * Starts the NIM instant-messaging SDK when the process starts, feeding it any cached account and
 * token plus options for notifications and storage. onCreate runs the base class setup first, then
 * NIMClient.init with the results of getLoginInfo and getOptions, then sets the static
 * CURRENT_IDEN_CODE and the log switch. The two public statics are process-wide state that any
 * other class can read.
 */
package com.external.docutor.app;

import android.os.Environment;
import android.text.TextUtils;

import com.external.docutor.ui.main.activity.MainActivity;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AppApplication extends BaseApplication {

    public static int CURRENT_IDEN_CODE;
    public static int TEST_OR_OFFICIAL = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // getLoginInfo may return null here, which happens whenever no complete account and token
        // pair is cached.
        NIMClient.init(this, getLoginInfo(), getOptions());

       CURRENT_IDEN_CODE = 1;

       LogUtils.logInit(false);
    }


    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.ring = false; // 收到消息是否响铃
        config.vibrate = true;

        // Every notification body is the same fixed text, whatever the sender or message; only the
        // ticker line carries the sender's nick, taken from the message.
        options.messageNotifierCustomization = new MessageNotifierCustomization() {
            @Override
            public String makeNotifyContent(String nick, IMMessage message) {
                return "您有一条用户回复";
            }

            @Override
            public String makeTicker(String nick, IMMessage message) {
                return message.getFromNick();
            }
        };

        options.statusBarNotificationConfig = config;

        // For example, with the package name com.external.docutor, the SDK keeps its files under
        // the external storage root at com.external.docutor/nim.
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "nim"; // 可以不设置，那么将采用默认路径
        options.databaseEncryptKey = "NETEASE"; // 可以不设置，那么将采用默认配置
        options.preloadAttach = true; // 设置附件默认是否自动下载

        return options;
    }

    public LoginInfo getLoginInfo() {
        String account = CacheUtils.getNimAccount(this);
        String token = CacheUtils.getNimToken(this);
        // Both cached values must be non-empty. An account without a token, or a token without an
        // account, yields null just as if nothing were cached.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

}
