/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
