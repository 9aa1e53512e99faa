package com.external.docutor.ui.main.presenter;

import com.external.docutor.ui.main.contract.MainContract;
import com.external.docutor.ui.main.entity.UserInfoEntity;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Main screen: IM login, the kick-out and unread observers (each registered and removed with the
 * same instance), sign-in, user info and logout.
 */
public class MainPresenter extends MainContract.Presenter {

    private final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.KICKOUT) {
                mView.toBeKicked();
            }
        }
    };

    private final Observer<List<RecentContact>> unreadObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            getUnreadCount();
            for (RecentContact contact : contacts) {
                if (contact.getUnreadCount() > 0) {
                    mView.incomingNewMessage(contact.getContactId(), contact.getContent());
                    mView.refreshImageTextView();
                    mView.refreshPhoneConsultView();
                    mView.refreshFaceConsultView();
                }
            }
        }
    };

    @Override
    public void initNimConfig() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        login2Nim(true);
    }

    @Override
    public void initUnreadStatusConfig() {
        registerUnreadObserver(true);
        getUnreadCount();
    }

    @Override
    public void registerUnreadObserver(boolean register) {
        mModel.registerUnreadObserver(register, unreadObserver);
    }

    @Override
    public void clearNimConfig() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        registerUnreadObserver(false);
    }

    /** register: whether a successful login starts the unread observer. */
    @Override
    public void login2Nim(final boolean register) {
        LoginInfo info = new LoginInfo(CacheUtils.getNimAccount(mContext), CacheUtils.getNimToken(mContext));
        mModel.login2Nim(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (register) {
                    initUnreadStatusConfig();
                }
            }

            @Override
            public void onFailed(int code) {
                mView.relogin();
            }

            @Override
            public void onException(Throwable exception) {
                mView.showErrorTip(exception.getMessage());
            }
        });
    }

    @Override
    public void obtainUserSign(String userAccount) {
        mRxManage.add(mModel.requestUserSign(userAccount).subscribe(new RxSubscriber<BaseEntity>(mContext, false) {
            @Override
            protected void _onNext(BaseEntity entity) {
                mView.returnUserSignResult(entity);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void userLogout(String userAccount) {
        mRxManage.add(mModel.rquestLogout(userAccount).subscribe(new RxSubscriber<BaseEntity>(mContext, true) {
            @Override
            protected void _onNext(BaseEntity entity) {
                if ("0".equals(entity.getCode())) {
                    clearNimConfig();
                    NIMClient.getService(AuthService.class).logout();
                    mView.returnLogoutResult();
                } else {
                    mView.showErrorTip(entity.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void obtainUserInfo(String userAccount) {
        mRxManage.add(mModel.rquestUserInfo(userAccount).subscribe(new RxSubscriber<UserInfoEntity>(mContext, false) {
            @Override
            protected void _onNext(UserInfoEntity entity) {
                mView.returnUserInfo(entity);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getUnreadCount() {
        mView.updateUnreadCount(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
