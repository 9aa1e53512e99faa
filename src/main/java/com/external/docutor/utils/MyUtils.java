package com.external.docutor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.external.docutor.app.AppApplication;

public class MyUtils {

    /** The app's versionName from its manifest, "" if it can't be read. */
    public static String getVersionName() {
        Context context = AppApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
