/*
 * Fetches one page of face-to-face consultation users for an account from host 4 as an RxJava
 * Observable. The query is built by concatenation: account a1, page count 10 and page 2 give
 * faceask?kf_account=a1&pagecount=10&number=2. The map step only logs the entity and passes it on,
 * then the RxSchedulers.io_main transformer is applied.
 */
package com.external.docutor.ui.main.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.main.contract.FaceConsultContract;
import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class FaceConsultModel implements FaceConsultContract.Model {
    @Override
    public Observable<FaceConsultEntity> getFaceConsultData(String accountId, String pageCount, int pageNumber) {

        return Api.getDefault(4).getFaceCountUserList(Api.getCacheControl(), ApiConstants.getHost(4)+"faceask?kf_account="+accountId+"&pagecount="+pageCount+"&"+"number="+pageNumber)
                .map(new Func1<FaceConsultEntity, FaceConsultEntity>() {
                    @Override
                    public FaceConsultEntity call(final FaceConsultEntity phoneUserListEntity) {
                        TestLogUtils.i("有没有我要的数据33"+phoneUserListEntity);
                        return phoneUserListEntity;
                    }
                }).compose(RxSchedulers.<FaceConsultEntity>io_main());
    }
}
