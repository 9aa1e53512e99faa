/*
 * Declares the MVP contract for the main screen, which ties the app's own backend calls to the NIM
 * SDK. The Model returns rx Observables for requestUserSign, rquestLogout and rquestUserInfo, and
 * reaches the SDK directly through login2Nim with a RequestCallback and registerUnreadObserver
 * with an Observer of RecentContact lists. The View exposes refresh hooks for the three consult
 * lists and the wait count, plus callbacks for the unread count, incoming messages, being kicked
 * and relogin.
 */
package com.external.docutor.ui.main.contract;

import com.external.docutor.ui.main.entity.UserInfoEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import rx.Observable;

public interface MainContract {
    interface View extends BaseView {
        void returnLogoutResult();
        void returnUserSignResult(BaseEntity entity);
        void returnUserInfo(UserInfoEntity entity);

        void refreshImageTextView();
        void refreshPhoneConsultView();
        void refreshFaceConsultView();
        /**
         * The unread count reaches this View as an int, while ImageTextConsultContract passes its
         * unread values as Strings.
         */
        void updateUnreadCount(int unreadCount);
        void refreshWaitCount();
        void incomingNewMessage(String imageUrl, String message);
        void toBeKicked();
        void relogin();

    }

    interface Model extends BaseModel {
        Observable<BaseEntity> requestUserSign(String kfAccount);
        Observable<BaseEntity> rquestLogout(String userNimAccount);
        Observable<UserInfoEntity> rquestUserInfo(String userNimAccount);
        void login2Nim(LoginInfo loginInfo,RequestCallback<LoginInfo> loginRequestCallback);
        /**
         * The register flag travels with the observer, so the same method serves both registering
         * and unregistering it.
         */
        void registerUnreadObserver(boolean register, Observer<List<RecentContact>> messageObserver);
    }

    abstract static class Presenter extends BasePresenter<MainContract.View, MainContract.Model> {

        public abstract void initNimConfig();
        public abstract void initUnreadStatusConfig();
        public abstract void registerUnreadObserver(boolean register);
        public abstract void clearNimConfig();
        public abstract void login2Nim(boolean register);
        public abstract void obtainUserSign(String userAccount);
        public abstract void userLogout(String userAccount);
        public abstract void obtainUserInfo(String userAccount);
        public abstract void getUnreadCount();


    }
}
