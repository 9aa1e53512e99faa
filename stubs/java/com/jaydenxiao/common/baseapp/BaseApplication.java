/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
