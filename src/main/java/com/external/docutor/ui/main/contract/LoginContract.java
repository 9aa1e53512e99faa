/*
 * MVP contract for login: the View shows the result, the Model makes the login request as an
 * Observable of UserInfo, and the Presenter's login joins them. setVM binds the View and the Model
 * before any call to login.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.bean.UserInfo;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

/**
 * MVP contract for the login screen: account and password go to the server, which answers with
 * the doctor's UserInfo (code "0") or a message.
 */
public interface LoginContract {
    interface View extends BaseView {
        void returnLoginResult(UserInfo userInfo);
    }

    interface Model extends BaseModel {
        Observable<UserInfo> requestLogin(String account, String password);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String account, String password);
    }
}
