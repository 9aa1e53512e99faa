/*
 * Connects the HistoryContract model to its view. Each method subscribes to one model Observable,
 * sends the success value to the matching View callback and sends any error message to
 * showErrorTip. Subscriptions are added to mRxManage, which is inherited from BasePresenter.
 * mView, mModel and mContext must be set on that base before these methods run, otherwise the
 * calls fail with a NullPointerException.
 */
package com.external.docutor.ui.history.presenter;

import com.external.docutor.ui.history.contract.HistoryContract;
import com.external.docutor.ui.history.entity.NormalHistoryEntity;
import com.external.docutor.ui.history.entity.PhoneHistoryEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class HistoryPresenter extends HistoryContract.Presenter {
    @Override
    public void lodePhoneHistoryList(String kf, String pagecount) {
        // Only the customerls list reaches the view; the paging totals on the entity are dropped
        // here, and a null list is forwarded as null.
        mRxManage.add(mModel.requestPhoneHistoryList(kf, pagecount).subscribe(new RxSubscriber<PhoneHistoryEntity>(mContext) {
            @Override
            protected void _onNext(PhoneHistoryEntity entity) {
                mView.resultPhoneHistoryList(entity.getCustomerLs());
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void lodeNormalHistoryList(String kf, String pagecount) {
        // Follows the same flow as the phone list, with the same null handling for
        // getCustomerLs().
        mRxManage.add(mModel.requestNormalHistoryList(kf, pagecount).subscribe(new RxSubscriber<NormalHistoryEntity>(mContext) {
            @Override
            protected void _onNext(NormalHistoryEntity entity) {
                mView.resultNormalHistoryList(entity.getCustomerLs());
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void launchDialPhone(String kfPhone, String orderId) {
        // Unlike the two list loads, this RxSubscriber is built with an extra true argument, and
        // the whole BaseEntity, code and msg included, is passed to returnPhoneConsultResult.
        mRxManage.add(mModel.requestDialPhone(kfPhone, orderId).subscribe(new RxSubscriber<BaseEntity>(mContext, true) {
            @Override
            protected void _onNext(BaseEntity entity) {
                mView.returnPhoneConsultResult(entity);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
