package com.external.docutor.ui.chatroom.contract;

import com.external.docutor.ui.chatroom.entity.FastReplyEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import retrofit2.Call;

import rx.Observable;

/**
 * <h3>Description</h3>
 * 获取快速回复契约类
 */
public interface FastReplyContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * kf is "sys" or the doctor's account, and pageIndex picks one page; the reply's
         * all_page_count tells how many pages exist.
         */
        public abstract void requestFastReplyDate(final String kf,final String pageIndex);
    }

    /**
     * The Call variant returns the raw body as a String and sends nothing until execute or enqueue
     * is called on it.
     */
    interface Model extends BaseModel {
        /**
         * 获取快速回复数据
         */
        Observable<FastReplyEntity> requestFastReplyDate2Service(final String kf,final String pageIndex);

        /**
         * 获取快速回复数据测试接口
         */
        Call<String> requestFastReplyDate2ServiceCall(final String kf,final String pageIndex);
    }

    interface View extends BaseView {
        void returnData2View(final List<FastReplyEntity.FastReplyLs> ls);
    }
}
