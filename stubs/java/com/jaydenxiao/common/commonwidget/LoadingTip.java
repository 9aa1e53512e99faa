/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A "loading" notice shown while a list loads and hidden when it is done. */
public class LoadingTip extends TextView {

    public enum LoadStatus {
        loading, finish
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setLoadingTip(LoadStatus status) {
        if (status == LoadStatus.loading) {
            setText("加载中...");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
