/*
 * Sends a consultation advice form for a patient in two steps and reports success to the screen
 * that opened it. startAction passes the record id, the patient account and the original question;
 * initView reads them and shows the question as the title hint. Submit sends the form to the
 * service through the presenter. Its reply arrives in returnAdviseResult, which sends the same
 * form with the returned advice and evaluation ids to the patient. overhandleSended then returns
 * RESULT_OK and closes the screen. Errors the presenter reports through showErrorTip close the
 * progress dialog and show the message.
 */
package com.external.docutor.ui.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.external.docutor.R;
import com.external.docutor.ui.chatroom.contract.AdviceContract;
import com.external.docutor.ui.chatroom.entity.AdviseEntity;
import com.external.docutor.ui.chatroom.model.AdviseModel;
import com.external.docutor.ui.chatroom.presenter.AdvisePresenter;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * @desc 发送问诊单的模块
 */
public class SendAdviseActivity extends BaseActivity<AdvisePresenter, AdviseModel> implements AdviceContract.View, View.OnClickListener {

    @Bind(R.id.ntb_advise)
    NormalTitleBar ntbAdvise;
    @Bind(R.id.et_advise_title)
    EditText etAdviseTitle;
    @Bind(R.id.et_advise_content)
    EditText etAdviseContent;
    @Bind(R.id.rb_able)
    RadioButton rbAble;
    @Bind(R.id.rb_not_able)
    RadioButton rbNotAble;
    @Bind(R.id.btn_advise_submit)
    Button btnAdviseSubmit;
    @Bind(R.id.rg_is_able)
    RadioGroup rgIsAble;
    /**
     * Filled from the launching intent in initView; ptid goes only to the service call, while
     * userAccount is the patient in both sends.
     */
    private String ptid = "";
    private String userAccount = "";
    /**
     * Fallback title for both sends when the title input is left empty.
     */
    private String question = "";  // 问诊单的标题

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_advise;
    }

    public static void startAction(Activity context, String ptid, String userAccount, String question, int requestCode) {
        Intent intent = new Intent(context, SendAdviseActivity.class);
        intent.putExtra("ptid", ptid);
        intent.putExtra("userAccount", userAccount);
        intent.putExtra("question", question);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntbAdvise.setTitleText("问诊建议书");
        ntbAdvise.setOnBackListener(this);

        btnAdviseSubmit.setOnClickListener(this);

        ptid = getIntent().getStringExtra("ptid");
        userAccount = getIntent().getStringExtra("userAccount");
        question = getIntent().getStringExtra("question");
        etAdviseTitle.setHint(question);

        // Only logs the choice; the value that is sent is read from rbAble.isChecked() at submit
        // time.
        rgIsAble.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_able) {
                    TestLogUtils.i("点击了有用" + rbAble.isChecked() + ", " + rbNotAble.isChecked());
                } else {
                    TestLogUtils.i("点击了没用" + rbAble.isChecked() + ", " + rbNotAble.isChecked());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_able:
                rbAble.setEnabled(true);
                rbNotAble.setEnabled(false);
                break;
            case R.id.rb_not_able:
                rbAble.setEnabled(false);
                rbNotAble.setEnabled(true);
                break;
            case R.id.btn_advise_submit:
                // The dialog stays up until returnAdviseResult or showErrorTip closes it.
                startProgressDialog();
                // The usefulness flag is "1" when rbAble is checked and "0" otherwise, including
                // when neither button is checked.
                String q = etAdviseTitle.getText().toString();
                // 未填写标题时使用原问题
                mPresenter.sendAdvise2Service(CacheUtils.getNimAccount(SendAdviseActivity.this), userAccount,
                        q.equals("") ? question : q, etAdviseContent.getText().toString(), ptid,
                        rbAble.isChecked() ? "1" : "0");
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        ToastUitl.show(msg, 2);
    }

    @Override
    public void returnAdviseResult(AdviseEntity response) {
        stopProgressDialog();
        // Logs the service reply before the second send.
        TestLogUtils.i("不服：" + response.toString());
        // The advice goes on to the patient; the end of that chain calls overhandleSended().
        String q = etAdviseTitle.getText().toString();
        // Rebuilds the title the same way submit did, so both sends carry the same title unless
        // the input changed between them.
        mPresenter.sendAdvise2User(userAccount, q.equals("") ? question : q,
                etAdviseContent.getText().toString(), response.getAdviseId(), response.getEvalId());
    }

    @Override
    public void overhandleSended() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

}
