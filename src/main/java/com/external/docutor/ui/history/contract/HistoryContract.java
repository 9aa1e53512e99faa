/*
 * Defines the contract for the history screen. The Model turns a kf value and a page number into
 * an Observable of a parsed response, the Presenter subscribes to it, and the View receives either
 * the customer list or the dial result. No paging state is kept here, so the caller supplies
 * pagecount on every list request. Presenter binds both interfaces through BasePresenter's type
 * parameters.
 */
package com.external.docutor.ui.history.contract;

import com.external.docutor.ui.history.entity.NormalHistoryEntity;
import com.external.docutor.ui.history.entity.PhoneHistoryEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HistoryContract {

    interface View extends BaseView {
        //返回电话咨询列表
        void resultPhoneHistoryList(List<PhoneHistoryEntity.PhoneCustomerLs> phoneCustomerLs);

        //返回普通咨询列表
        void resultNormalHistoryList(List<NormalHistoryEntity.NormalCustomerLs> normalCustomerLs);

        //返回拨打电话咨询
        void returnPhoneConsultResult(BaseEntity baseEntity);
    }

    interface Model extends BaseModel {
        Observable<PhoneHistoryEntity> requestPhoneHistoryList(String kf, String pagecount);

        Observable<NormalHistoryEntity> requestNormalHistoryList(String kf, String pagecount);

        Observable<BaseEntity> requestDialPhone(String kfPhone, String orderId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodePhoneHistoryList(String kf, String pagecount);

        public abstract void lodeNormalHistoryList(String kf, String pagecount);

        public abstract void launchDialPhone(String kfPhone, String orderId);
    }
}
