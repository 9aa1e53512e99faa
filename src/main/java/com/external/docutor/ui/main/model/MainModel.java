package com.external.docutor.ui.main.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.main.contract.MainContract;
import com.external.docutor.ui.main.entity.UserInfoEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Provides the main screen's account operations: two go straight to the NetEase NIM SDK and three
 * are HTTP requests on host 4 returned as Observables. registerUnreadObserver adds or removes an
 * observer of recent-contact changes depending on the boolean, so a caller removes it by passing
 * false with the same observer. login2Nim starts a NIM login and reports only through the caller's
 * callback. rquestLogout and rquestUserInfo put the account into a session query string, and
 * requestUserSign sends kf_account as a request body built by the inherited
 * paramsCase2RequestBody. Each HTTP result passes unchanged through a map and
 * RxSchedulers.io_main.
 */
public class MainModel extends BaseKitModel implements MainContract.Model {


    @Override
    public void registerUnreadObserver(boolean register,Observer<List<RecentContact>> observer) {
        // 监听最近会话变更 register
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, register);

    }

    /**
     * 登录云信
     * @param info
     */
    @Override
    public void login2Nim(LoginInfo info,RequestCallback<LoginInfo> callback) {
        // 执行登录
       NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);

    }

    /**
     * 注销
     * @return
     */

    @Override
    public Observable<BaseEntity> rquestLogout(String userNimAccount) {

        // The session path takes the account as username here, whereas the user info request uses
        // kf_account on the same path.
        return Api.getDefault(4).logout(Api.getCacheControl(),ApiConstants.getHost(4)+"session?username="+userNimAccount)
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(final BaseEntity baseEntity) {
                        return baseEntity;
                    }
                }).compose(RxSchedulers.<BaseEntity>io_main());


    }

    /**
     * 拿用户信息
     * @param userNimAccount
     * @return
     */


    @Override
    public Observable<UserInfoEntity> rquestUserInfo(String userNimAccount) {

        // For account a1 the URL ends in session?kf_account=a1.
        return Api.getDefault(4).getUserInfo(Api.getCacheControl(),ApiConstants.getHost(4)+"session?kf_account="+userNimAccount)
                .map(new Func1<UserInfoEntity, UserInfoEntity>() {
                    @Override
                    public UserInfoEntity call(final UserInfoEntity userInfoEntity) {
                        return userInfoEntity;
                    }
                }).compose(RxSchedulers.<UserInfoEntity>io_main());


    }

    /**
     * 请求用户签名
     * @param kfAccount
     */
    @Override
    public Observable<BaseEntity> requestUserSign(String kfAccount) {
        // Keys and values alternate in this array, here a single kf_account pair.
        String[] params = {"kf_account", kfAccount};
        // Unlike the two session requests, this one sends the account in a request body instead of
        // the URL.
        return Api.getDefault(4).userSign(Api.getCacheControl(),paramsCase2RequestBody(params))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(final BaseEntity baseEntity) {
                        return baseEntity;
                    }
                }).compose(RxSchedulers.<BaseEntity>io_main());
    }


}
