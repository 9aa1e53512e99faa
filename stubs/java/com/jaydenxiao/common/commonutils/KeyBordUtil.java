/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBordUtil {

    public static void showSoftKeyboard(View view) {
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(View view) {
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
