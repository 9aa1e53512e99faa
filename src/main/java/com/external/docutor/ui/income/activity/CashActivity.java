/*
 * Lets the user pick a cash-out amount in steps of 100 between zero and a usable cap from the
 * caller, then sends it through CashPresenter. initView reads the two intent extras and sets the
 * starting amount and the cap. dynamicBtnStatus keeps the add and subtract buttons in line with
 * the amount after every change. Submitting disables the button and calls the presenter:
 * returnCashResult opens CashResultActivity with the amount and closes this screen, while
 * showErrorTip enables submit again and shows the message.
 */
package com.external.docutor.ui.income.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.external.docutor.R;
import com.external.docutor.ui.income.contract.CashContract;
import com.external.docutor.ui.income.model.CashModel;
import com.external.docutor.ui.income.presenter.CashPresenter;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

/**
 * 申请现金
 */
public class CashActivity extends BaseActivity<CashPresenter, CashModel> implements CashContract.View {

    @Bind(R.id.btn_submit_cash)
    Button btnSubmitCash;
    @Bind(R.id.ntb_cash)
    NormalTitleBar ntbCash;
    @Bind(R.id.tv_cash_money_count)
    TextView tvCashMoneyCount;
    @Bind(R.id.tv_cash_remain)
    TextView tvCashRemain;
    @Bind(R.id.tv_cash_usable)
    TextView tvCashUsable;
    @Bind(R.id.iv_cash_money_sub)
    ImageView ivCashMoneySub;
    @Bind(R.id.iv_cash_money_add)
    ImageView ivCashMoneyAdd;
    @Bind(R.id.tv_max_cash_hint)
    TextView tvMaxCashHint;

    /**
     * Balance text from the intent, shown as given after a currency sign.
     */
    private String remainCount = "";
    private String maxCashMoneyCount = "";
    /**
     * Chosen amount, moved only in steps of 100; as a float it prints with a decimal, e.g. 300.0.
     */
    private float currentCashMoney = 0.00f;
    /**
     * Upper bound for the amount, set once in initView to the starting amount; add stops here.
     */
    private float currentMaxCashMoney = 0.00f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntbCash.setTitleText("提现");
        ntbCash.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        remainCount = getIntent().getStringExtra("remainCount");

        // The extra must be present, because equals is called on it directly; startAction puts it
        // under this key.
        maxCashMoneyCount = getIntent().getStringExtra("maxCashMoneyCount");
        float maxCount = 0.0f;
        // A blank or non-positive cap leaves maxCount at 0; a non-numeric string makes parseFloat
        // throw NumberFormatException.
        if (!maxCashMoneyCount.equals("") && Float.parseFloat(maxCashMoneyCount) > 0.0f) {
            maxCount = Float.parseFloat(maxCashMoneyCount);
        }

        // Amounts are whole hundreds: the amount starts at the cap rounded down to 100, which is
        // also the most add reaches, so the add button starts disabled. For example, a cap of
        // 350 starts the amount at 300.
        currentCashMoney = (int) (maxCount / 100) * 100;
        currentMaxCashMoney = currentCashMoney;

        tvCashRemain.setText("￥" + remainCount);
        tvCashUsable.setText("￥" + maxCount);
        tvCashMoneyCount.setText(currentCashMoney + "");
        tvMaxCashHint.setText("最高可提现金额" + maxCount + "元，以100为单位");

        // Below 100 the amount rounds to 0, so nothing can be added, subtracted or submitted; e.g.
        // a cap of 80 gives 0 with all three buttons off.
        if (maxCount >= 100) {
            btnSubmitCash.setEnabled(true);
            dynamicBtnStatus();
        } else {
            btnSubmitCash.setEnabled(false);
            ivCashMoneyAdd.setEnabled(false);
            ivCashMoneySub.setEnabled(false);
        }
    }

    /**
     * 根據當前的值動態調整按鈕的狀態
     */
    private void dynamicBtnStatus() {
        // The cap check comes first. initView calls this only when the starting amount is at least
        // 100, so an amount of 0 always falls to the second branch.
        if (currentCashMoney >= currentMaxCashMoney) {
            ivCashMoneyAdd.setEnabled(false);
            ivCashMoneySub.setEnabled(true);
        } else if (currentCashMoney <= 0) {
            ivCashMoneyAdd.setEnabled(true);
            ivCashMoneySub.setEnabled(false);
        } else {
            ivCashMoneyAdd.setEnabled(true);
            ivCashMoneySub.setEnabled(true);
        }
    }

    @OnClick(R.id.iv_cash_money_add)
    public void addCashMoney() {
        // Steps are fixed at 100 from the current value. With a cap of 350, starting at 100 gives
        // 200 and then 300, after which add is disabled.
        if (currentCashMoney < currentMaxCashMoney) {
            currentCashMoney = currentCashMoney + 100;
            tvCashMoneyCount.setText(currentCashMoney + "");
        }
        dynamicBtnStatus();
    }


    @OnClick(R.id.iv_cash_money_sub)
    public void subCashMoney() {
        // Steps of 100 from a multiple of 100 stop exactly at 0, e.g. 200, then 100, then 0.
        if (currentCashMoney > 0) {
            currentCashMoney = currentCashMoney - 100;
            tvCashMoneyCount.setText(currentCashMoney + "");
        }
        dynamicBtnStatus();
    }

    @OnClick(R.id.btn_submit_cash)
    public void submitCashReq() {
        // A zero amount brings a toast and sends no request.
        if (currentCashMoney <= 0) {
            ToastUitl.show("提现金额不能为0", 2);
        } else {
            // The account from the cache is sent with the amount as text, such as "300.0".
            String account = CacheUtils.getNimAccount(mContext);
            // One request at a time: submit waits for its answer, and a failure enables it again.
            btnSubmitCash.setEnabled(false);
            mPresenter.obtainCash(account, currentCashMoney + "");
        }
    }


    /**
     * Both values travel as strings under the keys initView reads back.
     */
    public static void startAction(Activity activity, String remainCount, String maxCashMoneyCount) {
        Intent intent = new Intent(activity, CashActivity.class);
        intent.putExtra("remainCount", remainCount);
        intent.putExtra("maxCashMoneyCount", maxCashMoneyCount);
        activity.startActivity(intent);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Lets the user retry after a failed request.
        btnSubmitCash.setEnabled(true);
        ToastUitl.show(msg, 2);
    }

    @Override
    public void returnCashResult(BaseEntity entity) {
        // The amount goes on as text, e.g. "300.0"; finishing here means back from the result
        // screen skips this one.
        CashResultActivity.startAction(this, currentCashMoney + "");
        finish();
    }

}
