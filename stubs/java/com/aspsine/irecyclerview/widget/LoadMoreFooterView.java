/* Stand-in for the unserved pull-to-refresh RecyclerView library (com.aspsine.irecyclerview): written from the app's calls. */
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The list's footer: hidden, "loading", "error" or "no more". */
public class LoadMoreFooterView extends TextView {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status status;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        setVisibility(status == Status.GONE ? GONE : VISIBLE);
        if (status == Status.LOADING) {
            setText("加载中...");
        } else if (status == Status.ERROR) {
            setText("加载失败");
        } else if (status == Status.THE_END) {
            setText("没有更多了");
        }
    }
}
