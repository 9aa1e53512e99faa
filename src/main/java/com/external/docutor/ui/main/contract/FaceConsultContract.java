/*
 * Declares the MVP contract for the face consult list. The Model returns one page as a
 * FaceConsultEntity Observable, and the View receives the Customerls entries through
 * returnFaceConsultData and a flag for whether data exists through returnDateIsExistResult. The
 * Presenter is tied to both through BasePresenter.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface FaceConsultContract {
    interface View extends BaseView {
        void returnFaceConsultData(List<FaceConsultEntity.Customerls> listBeens);
        void returnDateIsExistResult(boolean result);

    }

    interface Model extends BaseModel {
        /**
         * Unlike the Presenter's page argument, which is a String, pageNumber is an int here.
         */
        Observable<FaceConsultEntity> getFaceConsultData(String accountId, String pageCount, int pageNumber);
    }

    abstract static class Presenter extends BasePresenter<View, FaceConsultContract.Model> {
        /**
         * 首次进入页面以及点击刷新
         */
        public abstract void getFaceConsultRequest(String accountId, String page);

        /**
         * 加载更多
         */
        public abstract void getFaceConsultRequest(String accountId, String page, boolean isLoadMore);
    }
}
