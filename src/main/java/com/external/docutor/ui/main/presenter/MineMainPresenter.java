package com.external.docutor.ui.main.presenter;

import com.external.docutor.ui.main.contract.MineMainContract;
import com.external.docutor.ui.main.entity.MaxCusEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class MineMainPresenter extends MineMainContract.Presenter {

    @Override
    public void getMyAutoAccessCount(String userId) {
        mRxManage.add(mModel.requestAutoAccessCount(userId).subscribe(new RxSubscriber<MaxCusEntity>(mContext, false) {
            @Override
            protected void _onNext(MaxCusEntity entity) {
                mView.retureAutoAccessCount(entity);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void updateAutoAccessCount(String userId, String access_count) {
        mRxManage.add(mModel.requestUpdateAutoAccessCount(userId, access_count).subscribe(new RxSubscriber<MaxCusEntity>(mContext, true) {
            @Override
            protected void _onNext(MaxCusEntity entity) {
                mView.retureUpdateResult(entity);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
