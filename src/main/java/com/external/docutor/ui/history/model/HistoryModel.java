/*
 * Fetches the two history lists and sends the dial request through the client returned by
 * Api.getDefault(4), giving each result back to HistoryPresenter as an Observable. The list
 * requests put kf and pagecount into a URL built on ApiConstants.getHost(4). The dial request
 * sends its values as a body built by paramsCase2RequestBody. Every method passes
 * Api.getCacheControl(), maps the entity through unchanged and applies RxSchedulers.io_main()
 * before returning.
 */
package com.external.docutor.ui.history.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.history.contract.HistoryContract;
import com.external.docutor.ui.history.entity.NormalHistoryEntity;
import com.external.docutor.ui.history.entity.PhoneHistoryEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class HistoryModel extends BaseKitModel implements HistoryContract.Model {
    @Override
    public Observable<PhoneHistoryEntity> requestPhoneHistoryList(String kf, String pagecount) {
        // The URL is built by concatenation. For kf "a1" and pagecount "2", the query becomes
        // history?kf=a1&pagecount=2&number=20, so values are inserted exactly as given and the
        // page size is fixed at 20.
        return Api.getDefault(4)
                .getPhoneHistoryList(Api.getCacheControl(), ApiConstants.getHost(4) + "api/kfoutsideapp/history?kf=" + kf + "&pagecount=" + pagecount + "&number=20")
                .map(new Func1<PhoneHistoryEntity, PhoneHistoryEntity>() {
                    @Override
                    public PhoneHistoryEntity call(PhoneHistoryEntity entity) {
                        return entity;
                    }
                })
                .compose(RxSchedulers.<PhoneHistoryEntity>io_main());
    }

    @Override
    public Observable<NormalHistoryEntity> requestNormalHistoryList(String kf, String pagecount) {
        // Same shape as the phone list, but it calls the kfinsideapp history path, still asking
        // for 20 rows per page.
        return Api.getDefault(4)
                .getNormalHistoryList(Api.getCacheControl(), ApiConstants.getHost(4) + "api/kfinsideapp/history?kf=" + kf + "&pagecount=" + pagecount + "&number=20")
                .map(new Func1<NormalHistoryEntity, NormalHistoryEntity>() {
                    @Override
                    public NormalHistoryEntity call(NormalHistoryEntity entity) {
                        return entity;
                    }
                })
                .compose(RxSchedulers.<NormalHistoryEntity>io_main());
    }

    @Override
    public Observable<BaseEntity> requestDialPhone(String kfPhone, String orderId) {
        // key/value pairs in sequence
        String[] params = {"kf_phone", kfPhone, "order_id", orderId};
        // paramsCase2RequestBody reads the array in pairs: kf_phone and its value, then order_id
        // and its value. Swapping positions would pair the names with the wrong values.
        return Api.getDefault(4)
                .dialPhone(Api.getCacheControl(), paramsCase2RequestBody(params))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity baseEntity) {
                        return baseEntity;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }
}
