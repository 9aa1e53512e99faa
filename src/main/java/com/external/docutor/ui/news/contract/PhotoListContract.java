/*
 * Declares the view, model and presenter roles for fetching photos: the presenter's request takes
 * maxResult and pager, the model passes both on and returns an Observable list of PhotoGirl, and
 * the view receives that list through returnPhotosListData.
 */
package com.external.docutor.ui.news.contract;

import com.external.docutor.bean.PhotoGirl;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

public interface PhotoListContract {
    interface View extends BaseView {
        void returnPhotosListData(List<PhotoGirl> photoGirlList);
    }

    interface Model extends BaseModel {
        Observable<List<PhotoGirl>> getPhotosListData(int maxResult, int pager);
    }

    abstract class Presenter extends BasePresenter<PhotoListContract.View, PhotoListContract.Model> {
        public abstract void getPhotosListDataRequest(int maxResult, int pager);
    }
}
