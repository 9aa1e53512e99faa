/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/** A subscriber that hands results to _onNext and errors, as their message, to _onError. */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    /**
     * Passes the exception's own message on, unlike the library, which gives fixed no-network or
     * request-error texts for failures other than server errors.
     */
    @Override
    public void onError(Throwable e) {
        dismiss();
        String message = e.getMessage();
        _onError(message == null ? e.toString() : message);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
