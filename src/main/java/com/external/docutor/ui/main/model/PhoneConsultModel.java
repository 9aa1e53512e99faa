package com.external.docutor.ui.main.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.main.contract.PhoneConsultContract;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches one page of phone consultation users for an account from host 4 as an RxJava Observable.
 * Account a1, page count 1 and page 0 give phoneask?kf_account=a1&pagecount=1&number=0. The map
 * step only logs the entity and passes it on, then the RxSchedulers.io_main transformer is
 * applied.
 */
public class PhoneConsultModel implements PhoneConsultContract.Model {
    @Override
    public Observable<PhoneUserListEntity> getPhoneUserListData( String accountId, String pageCount, int pageNumber) {

        return Api.getDefault(4).getPhoneUserList(Api.getCacheControl(), ApiConstants.getHost(4)+"phoneask?kf_account="+accountId+"&pagecount="+pageCount+"&"+"number="+pageNumber)
                .map(new Func1<PhoneUserListEntity, PhoneUserListEntity>() {
                    @Override
                    public PhoneUserListEntity call(final PhoneUserListEntity phoneUserListEntity) {
                       TestLogUtils.i("有没有我要的数据"+phoneUserListEntity);
                        return phoneUserListEntity;
                    }
                }).compose(RxSchedulers.<PhoneUserListEntity>io_main());
    }
}
