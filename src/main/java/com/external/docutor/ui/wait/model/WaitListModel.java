/*
 * Turns the two contract requests into network calls on the API instance selected by index 4.
 * requestWaitList calls the waitings path under that instance's host, and submitAccess sends a
 * body built from key/value pairs. Both calls pass Api.getCacheControl() and map each response to
 * itself. Both streams are also composed with the io_main transformer before the presenter
 * receives them.
 */
package com.external.docutor.ui.wait.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.wait.contract.WaitListContract;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class WaitListModel extends BaseKitModel implements WaitListContract.Model {

    @Override
    public Observable<WaitListEntity> requestWaitList() {
        // The URL is plain concatenation, so the host returned for index 4 must end with a slash
        // for the path to join correctly.
        return Api.getDefault(4)
                .getWaitList(Api.getCacheControl(), ApiConstants.getHost(4)+"api/kfinsideapp/waitings")
                .map(new Func1<WaitListEntity, WaitListEntity>() {
                    @Override
                    public WaitListEntity call(WaitListEntity entity) {
                        return entity;
                    }
                }).compose(RxSchedulers.<WaitListEntity>io_main());
    }

    @Override
    public Observable<BaseEntity> submitAccess(String kfAccount, String customAccount) {
        // alternating key/value pairs
        String[] params = {"action", "add_chat_waiting", "kf", kfAccount, "customer", customAccount};
        // The six entries form three pairs, so order matters: action=add_chat_waiting,
        // kf=kfAccount, customer=customAccount.
        return Api.getDefault(4)
                .submitAccess2Service(Api.getCacheControl(), paramsCase2RequestBody(params))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity entity) {
                        return entity;
                    }
                }).compose(RxSchedulers.<BaseEntity>io_main());
    }
}
