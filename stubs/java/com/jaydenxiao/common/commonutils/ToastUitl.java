/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

public class ToastUitl {

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_LONG for a long toast, anything else for a short one. */
    public static void show(CharSequence message, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), message,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
