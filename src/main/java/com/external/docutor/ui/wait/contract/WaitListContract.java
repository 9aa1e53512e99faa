/*
 * Declares the three roles of the wait-list screen. The model returns observables for the list
 * request and for the access submission. The presenter exposes the two actions the view triggers,
 * and the view receives either the list or the submission result.
 */
package com.external.docutor.ui.wait.contract;

import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface WaitListContract {
    interface View extends BaseView {

        void returnWaitListResult(List<WaitListEntity.WaitingLs> waitingLsList);
        void returnSubmitResult(BaseEntity baseEntity);

    }

    interface Model extends BaseModel {
        Observable<WaitListEntity> requestWaitList();
        /**
         * kfAccount is the signed-in account read from the cache, and customAccount is the waiting
         * row's account.
         */
        Observable<BaseEntity> submitAccess(String kfAccount,String customAccount);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void launchWaitList();
        public abstract void submitAccess2Service(String kfAccount,String customAccount);

    }

}
