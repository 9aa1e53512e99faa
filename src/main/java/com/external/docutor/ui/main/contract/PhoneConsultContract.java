/*
 * Declares the MVP contract for the phone consult list, with the same paging overloads as the face
 * consult contract. The Model returns one page as a PhoneUserListEntity Observable, and the View
 * receives the Customerls entries, whether data exists and a scroll-to-top request.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface PhoneConsultContract {
    interface View extends BaseView {
        void returnPhoneUserListData(List<PhoneUserListEntity.Customerls> listBeens);

        void returnDateIsExistResult(boolean result);

        /**
         * The phone and image-text Views expose scrolltoTop; the face consult View does not.
         */
        void scrolltoTop();

    }

    interface Model extends BaseModel {
        /**
         * accountId and pageCount are Strings and pageNumber is an int; all three go to the request
         * as given.
         */
        Observable<PhoneUserListEntity> getPhoneUserListData(String accountId, String pageCount, int pageNumber);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * 首次进入页面以及点击刷新
         */
        public abstract void getPhoneUserListRequest(String accountId, String page);

        /**
         * 加载更多
         */
        public abstract void getPhoneUserListRequest(String accountId, String page, boolean isLoadMore);

    }
}
