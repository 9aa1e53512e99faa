package com.external.docutor.ui.main.presenter;

import com.external.docutor.ui.main.contract.ImageTextConsultContract;
import com.external.docutor.ui.main.entity.ImageTextListEntity;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class ImageTextConsultPresenter extends ImageTextConsultContract.Presenter {
    private final ListPages<ImageTextListEntity.Customerls> pages = new ListPages<>();

    private final Observer<List<RecentContact>> unreadObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            getUnreadCount();
        }
    };

    @Override
    public void getImageTextListRequest(String accountId, String page) {
        request(accountId, pages.target(page, false));
    }

    @Override
    public void getImageTextListRequest(String accountId, String page, boolean isLoadMore) {
        request(accountId, pages.target(page, isLoadMore));
    }

    private void request(String account, final int page) {
        mView.showLoading("");
        mRxManage.add(mModel.getImageTextListData(account, "" + page, ListPages.PAGE_NUMBER)
                .subscribe(new RxSubscriber<ImageTextListEntity>(mContext, false) {
                    @Override
                    protected void _onNext(ImageTextListEntity entity) {
                        mView.stopLoading();
                        if (!"0".equals(entity.getCode())) {
                            mView.showErrorTip(entity.getMsg());
                            return;
                        }
                        mView.returnImageTextListData(pages.arrived(page, entity.getCustomerls()));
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

    @Override
    public void getWaitCount2Service() {
        mRxManage.add(mModel.requestWaitCount().subscribe(new RxSubscriber<WaitListEntity>(mContext, false) {
            @Override
            protected void _onNext(WaitListEntity entity) {
                mView.returnWaitCount(entity.getWaitingsNum());
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void startListenUnread() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(unreadObserver, true);
        getUnreadCount();
    }

    @Override
    public void overListenUnread() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(unreadObserver, false);
    }

    /** The unread messages in all and the patients who sent them. */
    @Override
    public void getUnreadCount() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        mView.returnUnread("" + msgService.getTotalUnreadCount(), "" + msgService.getUnreadContactCount());
    }
}
