/*
 * Shows that a cash-out request is underway, with the amount handed over by the previous screen.
 * startAction puts the amount in the intent under cashMoneyCount, and initView reads it back and
 * prints it after a currency sign. The title bar's back action closes the screen. No presenter or
 * model is used, so initPresenter is empty.
 */
package com.external.docutor.ui.income.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.external.docutor.R;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CashResultActivity extends BaseActivity  {

    @Bind(R.id.ntb_cash_result)
    NormalTitleBar ntbCashResult;
    @Bind(R.id.tv_cash_result_money)
    TextView tvCashResultMoney;

    private String cashMoneyCount = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntbCashResult.setTitleText("提现进行中");
        ntbCashResult.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown exactly as passed, such as 300.0; a missing extra prints as the text null after
        // the sign.
        cashMoneyCount = getIntent().getStringExtra("cashMoneyCount");

        tvCashResultMoney.setText("￥"+cashMoneyCount);
    }

    public static void startAction(Activity activity, String cashMoneyCount ){
        Intent intent = new Intent(activity, CashResultActivity.class);
        intent.putExtra("cashMoneyCount",cashMoneyCount);
        activity.startActivity(intent);
    }
}
