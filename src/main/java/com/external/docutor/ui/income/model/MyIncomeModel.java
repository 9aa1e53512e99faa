/*
 * Fetches the income summary and one page of money records by building full URLs with query
 * strings and passing them to the Api service. Each reply comes back as an Observable through the
 * RxSchedulers io_main transform, and neither method checks the reply code.
 */
package com.external.docutor.ui.income.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.income.contract.MyIncomeContract;
import com.external.docutor.ui.income.entity.MyIncomeDetailsEntity;
import com.external.docutor.ui.income.entity.MyIncomeEntity;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class MyIncomeModel implements MyIncomeContract.Model {

    @Override
    public Observable<MyIncomeEntity> requestUserAccount(String kfAccount) {
        // The URL is the host from ApiConstants.getHost(4) followed by the path and query. The
        // same argument 4 is also given to Api.getDefault, and kfAccount is appended exactly as
        // given.
        return Api.getDefault(4)
                .getIncomeRemain(Api.getCacheControl(), ApiConstants.getHost(4) + "remain?kf_account=" + kfAccount)
                .map(new Func1<MyIncomeEntity, MyIncomeEntity>() {
                    @Override
                    public MyIncomeEntity call(MyIncomeEntity myIncomeEntity) {
                        return myIncomeEntity;
                    }
                })
                .compose(RxSchedulers.<MyIncomeEntity>io_main());
    }

    @Override
    public Observable<MyIncomeDetailsEntity> requestUserAccountDetails(String kfAccount, String pageCount,
                                                                       String pageNumber) {
        // pageCount goes into the pagecount parameter and pageNumber into number, so the
        // presenter's call for page 2 with size 10 gives pagecount=2&number=10.
        return Api.getDefault(4)
                .getIncomeDetails(Api.getCacheControl(), ApiConstants.getHost(4) + "capitallist?kf_account=" + kfAccount + "&pagecount=" + pageCount + "&number=" + pageNumber)
                .map(new Func1<MyIncomeDetailsEntity, MyIncomeDetailsEntity>() {
                    @Override
                    public MyIncomeDetailsEntity call(MyIncomeDetailsEntity entity) {
                        return entity;
                    }
                })
                .compose(RxSchedulers.<MyIncomeDetailsEntity>io_main());
    }
}
