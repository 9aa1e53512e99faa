package com.external.docutor.ui.main.model;

import com.external.docutor.api.Api;
import com.external.docutor.bean.UserInfo;
import com.external.docutor.ui.main.contract.LoginContract;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;

public class LoginModel extends BaseKitModel implements LoginContract.Model {

    @Override
    public Observable<UserInfo> requestLogin(String account, String password) {
        String[] params = {"username", account, "password", password};
        return Api.getDefault(4).externalLogin(Api.getCacheControl(), paramsCase2RequestBody(params))
                .compose(RxSchedulers.<UserInfo>io_main());
    }
}
