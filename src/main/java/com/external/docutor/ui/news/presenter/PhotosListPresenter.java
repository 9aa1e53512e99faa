/*
 * Asks the model for a photo list and routes the outcome to the view through an RxSubscriber,
 * showing a loading message when the subscription starts.
 */
package com.external.docutor.ui.news.presenter;

import com.external.docutor.R;
import com.external.docutor.bean.PhotoGirl;
import com.external.docutor.ui.news.contract.PhotoListContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.List;

public class PhotosListPresenter extends PhotoListContract.Presenter {
    @Override
    public void getPhotosListDataRequest(int maxResult, int pager) {
        // The subscription is added to mRxManage with the presenter's other subscriptions;
        // mContext and false are handed to RxSubscriber.
        mRxManage.add(mModel.getPhotosListData(maxResult, pager).subscribe(new RxSubscriber<List<PhotoGirl>>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(List<PhotoGirl> photoGirlList) {
                mView.returnPhotosListData(photoGirlList);
                // Loading is stopped only after the list reaches the view; the error path below
                // shows the tip without calling stopLoading.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
