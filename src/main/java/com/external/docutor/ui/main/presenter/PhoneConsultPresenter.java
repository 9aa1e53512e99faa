package com.external.docutor.ui.main.presenter;

import com.external.docutor.ui.main.contract.PhoneConsultContract;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class PhoneConsultPresenter extends PhoneConsultContract.Presenter {
    private final ListPages<PhoneUserListEntity.Customerls> pages = new ListPages<>();

    @Override
    public void getPhoneUserListRequest(String accountId, String page) {
        request(accountId, pages.target(page, false));
    }

    @Override
    public void getPhoneUserListRequest(String accountId, String page, boolean isLoadMore) {
        request(accountId, pages.target(page, isLoadMore));
    }

    private void request(String account, final int page) {
        mView.showLoading("");
        mRxManage.add(mModel.getPhoneUserListData(account, "" + page, ListPages.PAGE_NUMBER)
                .subscribe(new RxSubscriber<PhoneUserListEntity>(mContext, false) {
                    @Override
                    protected void _onNext(PhoneUserListEntity entity) {
                        mView.stopLoading();
                        if (!"0".equals(entity.getCode())) {
                            mView.showErrorTip(entity.getMsg());
                            return;
                        }
                        mView.returnPhoneUserListData(pages.arrived(page, entity.getCustomerls()));
                        mView.returnDateIsExistResult(!pages.isEmpty());
                        if (page == 1) {
                            mView.scrolltoTop();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }));
    }
}
