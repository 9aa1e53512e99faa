/*
 * Defines the cash-out triad: the Model posts an account and amount and returns an Observable of
 * the server reply, the Presenter subscribes to it, and the View receives the reply.
 */
package com.external.docutor.ui.income.contract;

import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public interface CashContract {

    interface Model extends BaseModel {
        Observable<BaseEntity> requestCash(String kf_account, String money);
    }

    interface View extends BaseView {
        void returnCashResult(BaseEntity result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void obtainCash(String kf_account, String money);
    }
}
