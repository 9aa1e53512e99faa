package com.external.docutor.ui.main.presenter;

import com.external.docutor.ui.main.contract.FaceConsultContract;
import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class FaceConsultPresenter extends FaceConsultContract.Presenter {
    private final ListPages<FaceConsultEntity.Customerls> pages = new ListPages<>();

    @Override
    public void getFaceConsultRequest(String accountId, String page) {
        request(accountId, pages.target(page, false));
    }

    @Override
    public void getFaceConsultRequest(String accountId, String page, boolean isLoadMore) {
        request(accountId, pages.target(page, isLoadMore));
    }

    private void request(String account, final int page) {
        mView.showLoading("");
        mRxManage.add(mModel.getFaceConsultData(account, "" + page, ListPages.PAGE_NUMBER)
                .subscribe(new RxSubscriber<FaceConsultEntity>(mContext, false) {
                    @Override
                    protected void _onNext(FaceConsultEntity entity) {
                        mView.stopLoading();
                        if (!"0".equals(entity.getCode())) {
                            mView.showErrorTip(entity.getMsg());
                            return;
                        }
                        mView.returnFaceConsultData(pages.arrived(page, entity.getCustomerls()));
                        mView.returnDateIsExistResult(!pages.isEmpty());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }));
    }
}
