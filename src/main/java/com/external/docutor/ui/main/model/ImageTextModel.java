package com.external.docutor.ui.main.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.main.contract.ImageTextConsultContract;
import com.external.docutor.ui.main.entity.ImageTextListEntity;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * Serves the image-text consultation screen with two host 4 requests, each returned as an
 * Observable passed through RxSchedulers.io_main. getImageTextListData builds a paged wordask
 * query from the account, page size and page number, and logs each entity before passing it on.
 * requestWaitCount fetches the waitings path with no parameters.
 */
public class ImageTextModel implements ImageTextConsultContract.Model {


    @Override
    public Observable<ImageTextListEntity> getImageTextListData(String accountId, String pageCount, int pageNumber) {
        // The arguments are appended as given; account a1, page count 10 and page 3 end the URL in
        // wordask?kf_account=a1&pagecount=10&number=3.
        return Api.getDefault(4).getImageTextList(Api.getCacheControl(), ApiConstants.getHost(4)+"wordask?kf_account="+accountId+"&pagecount="+pageCount+"&"+"number="+pageNumber)
                .map(new Func1<ImageTextListEntity, ImageTextListEntity>() {
                    @Override
                    public ImageTextListEntity call(final ImageTextListEntity imageTextListEntity) {
                        // toString is called on the response here, so this step expects a non-null
                        // entity.
                        TestLogUtils.i("图文数据呢："+imageTextListEntity.toString());
                        return imageTextListEntity;
                    }
                }).compose(RxSchedulers.<ImageTextListEntity>io_main());
    }

    /**
     * 请求等待列表
     * @return
     */

    @Override
    public Observable<WaitListEntity> requestWaitCount() {

        // The path is fixed, so every caller gets the same waiting list for the logged-in session.
        return Api.getDefault(4).getWaitList(Api.getCacheControl(), ApiConstants.getHost(4)+"api/kfinsideapp/waitings")
                .map(new Func1<WaitListEntity, WaitListEntity>() {
                    @Override
                    public WaitListEntity call(final WaitListEntity waitListEntity) {
                        // Returns the entity unchanged; the map adds no transformation before the
                        // scheduler step.
                        return waitListEntity;
                    }
                }).compose(RxSchedulers.<WaitListEntity>io_main());
    }


}
