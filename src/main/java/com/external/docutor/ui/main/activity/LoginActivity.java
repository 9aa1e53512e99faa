/*
 * Login screen: the button sends account and password to the presenter, and a successful answer
 * opens MainActivity and closes this screen. Errors come back through showErrorTip as a toast, and
 * the loading hooks are left empty.
 */
package com.external.docutor.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import com.external.docutor.R;
import com.external.docutor.bean.UserInfo;
import com.external.docutor.ui.main.contract.LoginContract;
import com.external.docutor.ui.main.model.LoginModel;
import com.external.docutor.ui.main.presenter.LoginPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * 登录页面: account and password; a good login opens the main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        etAccount = (EditText) findViewById(R.id.et_login_account);
        etPassword = (EditText) findViewById(R.id.et_login_pwd);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is trimmed; the password is sent as typed, so leading or
                // trailing spaces stay part of it.
                mPresenter.login(etAccount.getText().toString().trim(), etPassword.getText().toString());
            }
        });
    }

    @Override
    public void returnLoginResult(UserInfo userInfo) {
        // finish() removes the login screen from the back stack, so pressing back on the main
        // screen does not return here.
        MainActivity.startAction(this);
        finish();
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.show(msg, 2);
    }
}
