/*
 * Declares the model, view and presenter roles for reading and changing an account's automatic
 * access count. Both Model requests take the account string, and the update also takes the new
 * maximum as a string. Each View callback takes a MaxCusEntity like the one the Model emits.
 */
package com.external.docutor.ui.income.contract;

import com.external.docutor.ui.main.entity.MaxCusEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public interface MineMainContract {
    interface Model extends BaseModel {
        Observable<MaxCusEntity> requestAutoAccessCount(String kf_account);

        Observable<MaxCusEntity> requestUpdateAutoAccessCount(String kf_account, String maxnum);
    }

    interface View extends BaseView {
        void retureAutoAccessCount(MaxCusEntity maxCusEntity);

        void retureUpdateResult(MaxCusEntity maxCusEntity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMyAutoAccessCount(String kf_account);

        public abstract void updateAutoAccessCount(String kf_account, String maxnum);
    }
}
