package com.external.docutor.ui.main.presenter;

import com.external.docutor.bean.UserInfo;
import com.external.docutor.db.DataBaseHelper;
import com.external.docutor.ui.main.contract.LoginContract;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * On code "0" the user is cached and stored before the view hears of it, with a hash of the
     * password in place of the password.
     */
    @Override
    public void login(final String account, final String password) {
        mRxManage.add(mModel.requestLogin(account, password).subscribe(new RxSubscriber<UserInfo>(mContext, true) {
            @Override
            protected void _onNext(UserInfo userInfo) {
                if ("0".equals(userInfo.getCode())) {
                    String pwdHash = DataBaseHelper.hashPwd(password);
                    userInfo.setUserAccount(account);
                    userInfo.setUserPwd(pwdHash);
                    CacheUtils.putUserData(mContext, userInfo);
                    CacheUtils.putUserAccount(mContext, account);
                    CacheUtils.putUserPwd(mContext, pwdHash);
                    DataBaseHelper.getInstance(mContext).insertUserData(userInfo);
                    mView.returnLoginResult(userInfo);
                } else {
                    mView.showErrorTip(userInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
