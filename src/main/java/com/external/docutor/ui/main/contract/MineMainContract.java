/*
 * Declares the MVP contract for reading and updating the auto access count of a user id. The Model
 * returns a MaxCusEntity Observable for both the read and the update, and the View gets the read
 * result through retureAutoAccessCount and the update result through retureUpdateResult.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.ui.main.entity.MaxCusEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public interface MineMainContract {
    interface View extends BaseView {
        void retureAutoAccessCount(MaxCusEntity logoutEntity);
        void retureUpdateResult(MaxCusEntity logoutEntity);

    }

    interface Model extends BaseModel {
        Observable<MaxCusEntity> requestAutoAccessCount(String userId);
        Observable<MaxCusEntity> requestUpdateAutoAccessCount(String userId,String access_count);
    }

    abstract static class Presenter extends BasePresenter<View, MineMainContract.Model> {

        public abstract void getMyAutoAccessCount(String userId);

        public abstract void updateAutoAccessCount(String userId,String access_count);



    }
}
