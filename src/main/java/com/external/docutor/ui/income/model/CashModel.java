/*
 * Sends a cash-out request whose body is built from parameter pairs and returns the reply as an
 * Observable with the RxSchedulers io_main transform applied.
 */
package com.external.docutor.ui.income.model;

import com.external.docutor.api.Api;
import com.external.docutor.ui.income.contract.CashContract;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class CashModel extends BaseKitModel implements CashContract.Model {

    @Override
    public Observable<BaseEntity> requestCash(String kf_account, String money) {
        // The array alternates names and values, so each pair handed to paramsCase2RequestBody
        // must stay in name-then-value order.
        String[] params = new String[]{
                "kf_account", kf_account,
                "money", money
        };
        return Api.getDefault(4)
                .cash(Api.getCacheControl(), paramsCase2RequestBody(params))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity baseEntity) {
                        return baseEntity;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }
}
