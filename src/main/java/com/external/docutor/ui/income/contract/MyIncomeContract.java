/*
 * Declares the income screen's model, view and presenter roles. The Model fetches the account
 * summary and one page of money records for an account. The Presenter methods take no arguments,
 * so the presenter supplies the account and the page state itself. The details callback receives a
 * plain list of records rather than the wrapper entity.
 */
package com.external.docutor.ui.income.contract;

import com.external.docutor.ui.income.entity.MyIncomeDetailsEntity;
import com.external.docutor.ui.income.entity.MyIncomeEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MyIncomeContract {
    interface Model extends BaseModel {
        Observable<MyIncomeEntity> requestUserAccount(String kfAccount);

        Observable<MyIncomeDetailsEntity> requestUserAccountDetails(String kfAccount, String pageCount, String pageNumber);
    }

    interface View extends BaseView {
        void returnUserAccountResult(MyIncomeEntity entity);
        void returnUserAccountDetailsResult(List<MyIncomeDetailsEntity.MoneyDetails> details);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void obtainUserAccount();

        public abstract void obtainUserAccountDetails();

        /**
         * Asks the first page again, so the next obtainUserAccountDetails goes on from page 2.
         */
        public abstract void refreshUserAccountDetails();
    }
}
