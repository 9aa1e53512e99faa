/*
 * Declares the MVP contract for the image-text consult list. Besides the paged list, which uses
 * the same first-load and load-more overloads as the other consult contracts, the View also
 * receives a wait count, unread totals and a request to scroll to the top. The Model supplies the
 * list and a WaitListEntity Observable from requestWaitCount; the Presenter adds start and stop
 * calls for unread listening.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.ui.main.entity.ImageTextListEntity;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ImageTextConsultContract {
    interface View extends BaseView {
        void returnImageTextListData(List<ImageTextListEntity.Customerls> listBeens);
        void returnDateIsExistResult(boolean result);
        void scrolltoTop();
        void returnWaitCount(String count);
        /**
         * Both unread values arrive as Strings, not numbers.
         */
        void returnUnread(String total,String noDealWithCount);
    }

    interface Model extends BaseModel {
        Observable<ImageTextListEntity> getImageTextListData(String accountId, String pageCount, int pageNumber);
        Observable<WaitListEntity> requestWaitCount();
    }

    abstract static class Presenter extends BasePresenter<ImageTextConsultContract.View, ImageTextConsultContract.Model> {
        /**
         * 首次进入页面以及点击刷新
         */
        public abstract void getImageTextListRequest(String accountId, String page);
        /**
         * 加载更多
         */
        public abstract void getImageTextListRequest(String accountId, String page, boolean isLoadMore);
        public abstract void getWaitCount2Service();
        public abstract void startListenUnread();
        public abstract void overListenUnread();
        public abstract void getUnreadCount();

    }
}
