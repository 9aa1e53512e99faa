/*
 * Declares the view, model and presenter roles for loading one news item: the presenter's
 * getOneNewsDataRequest takes a post id, the model answers with an Observable of NewsDetail, and
 * the view receives the item through returnOneNewsData.
 */
package com.external.docutor.ui.news.contract;

import com.external.docutor.bean.NewsDetail;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

public interface NewsDetailContract {
    interface View extends BaseView {
        void returnOneNewsData(NewsDetail newsDetail);
    }

    interface Model extends BaseModel {
        Observable<NewsDetail> getOneNewsData(String postId);
    }

    abstract class Presenter extends BasePresenter<NewsDetailContract.View, NewsDetailContract.Model> {
        public abstract void getOneNewsDataRequest(String postId);
    }
}
