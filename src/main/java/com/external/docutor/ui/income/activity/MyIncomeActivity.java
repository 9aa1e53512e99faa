/*
 * Shows the user's balance and total income, a cash-out control whose state follows the server's
 * cash status, and a paged list of income entries. Each onResume asks the presenter for the
 * account and, with the adapter's refresh flag set, for the first page of details. Scrolling to
 * the end calls onLoadMore, which clears that flag and asks for the next page. The account result
 * stores the balance and cap that a cash-out click hands to CashActivity, so those stay empty
 * strings until it arrives. Errors from either request mark the list footer as failed and show a
 * toast.
 */
package com.external.docutor.ui.income.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.external.docutor.R;
import com.external.docutor.ui.income.contract.MyIncomeContract;
import com.external.docutor.ui.income.entity.MyIncomeDetailsEntity;
import com.external.docutor.ui.income.entity.MyIncomeEntity;
import com.external.docutor.ui.income.model.MyIncomeModel;
import com.external.docutor.ui.income.presenter.MyIncomePresenter;
import com.external.docutor.utils.DateUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

/**
 * 我的收入，主要显示余额和体现按钮，以及总资产
 */
public class MyIncomeActivity extends BaseActivity<MyIncomePresenter, MyIncomeModel> implements MyIncomeContract.View,
        OnLoadMoreListener {
    @Bind(R.id.ntb_my_income)
    NormalTitleBar ntbMyIncome;
    @Bind(R.id.irc_income_details)
    IRecyclerView ircIncomeList;
    @Bind(R.id.tv_my_income_balance)
    TextView tvMyIncomeBalance;
    @Bind(R.id.tv_my_total)
    TextView tvMyIncomeTotal;
    @Bind(R.id.tv_my_income_get_money)
    TextView tvMyIncomeGetMoney;

    /**
     * Holds the rows, plus the page bean whose refresh flag tells returnUserAccountDetailsResult
     * whether to replace the rows or append to them.
     */
    private CommonRecycleViewAdapter<MyIncomeDetailsEntity.MoneyDetails> incomeDetailsListAdapter;

    /**
     * Balance and cap from the latest account result, passed unchanged to CashActivity; both start
     * empty.
     */
    private String remainCount = "";
    private String maxCashCount = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntbMyIncome.setTitleText("我的收入");
        ntbMyIncome.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        ircIncomeList.setLayoutManager(new LinearLayoutManager(mContext));
        ircIncomeList.setBackgroundColor(getResources().getColor(R.color.gray_ee));
        // This footer's status is set to LOADING, THE_END or ERROR elsewhere in this class.
        ircIncomeList.setLoadMoreFooterView(R.layout.hint_unknown_item);

        incomeDetailsListAdapter = new CommonRecycleViewAdapter<MyIncomeDetailsEntity.MoneyDetails>(mContext,
                R.layout.item_income_details) {
            @Override
            public void convert(ViewHolderHelper helper, MyIncomeDetailsEntity.MoneyDetails moneyDetails) {
                TestLogUtils.i("说好的钱呢：" + moneyDetails.toString());
                helper.setText(R.id.tv_create_time, DateUtils.shiftDate2YYYYMMDD(moneyDetails.getCreateTime()));
                helper.setText(R.id.tv_income_status, moneyDetails.getMoneyTypeName());
                helper.setText(R.id.tv_income_money, moneyDetails.getMoney());
            }
        };

        incomeDetailsListAdapter.openLoadAnimation(new ScaleInAnimation());
        ircIncomeList.setAdapter(incomeDetailsListAdapter);
        // Load-more is answered by this activity, which asks the presenter for the next page.
        ircIncomeList.setOnLoadMoreListener(this);

        // onResume asks the account and the first page, when the page shows and when it comes back
        // from the cash screens, so the balance, the cash status and the list are refreshed.

        tvMyIncomeGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the values come from the most recent
                // account result.
                CashActivity.startAction(MyIncomeActivity.this, remainCount, maxCashCount);
            }
        });
        // After the listener, which makes the view clickable; the account result enables it.
        tvMyIncomeGetMoney.setClickable(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.obtainUserAccount();
        // Set before the request so the result replaces the list rather than appending, which
        // keeps rows from doubling each time the screen returns.
        incomeDetailsListAdapter.getPageBean().setRefresh(true);
        mPresenter.refreshUserAccountDetails();
    }

    @OnClick(R.id.tv_my_income_get_money)
    public void goGetMoneyPage() {

    }


    public static void startAction(Activity context) {
        Intent intent = new Intent(context, MyIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Any error, including one from the account request, sets the list footer to ERROR.
        ircIncomeList.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        ToastUitl.show(msg, 2);
    }

    @Override
    public void returnUserAccountResult(MyIncomeEntity entity) {
        TestLogUtils.i("获取余额的结果是：" + entity.toString());
        remainCount = entity.getUserRemain();
        maxCashCount = entity.getMaxCashingCount();
        tvMyIncomeBalance.setText("￥" + entity.getUserRemain());
        tvMyIncomeTotal.setText("￥" + entity.getUserTotalIncome());

        // Status "0" or "0.00" offers cash-out; any other value shows the pending text and blocks
        // the click. The status must not be null, because equals is called on it.
        if (entity.getUserCashingStatus().equals("0") || entity.getUserCashingStatus().equals("0.00")) {
            tvMyIncomeGetMoney.setText("提现");
            tvMyIncomeGetMoney.setClickable(true);
            tvMyIncomeGetMoney.setBackgroundResource(R.drawable.shape_bg_get_money);
        } else {
            tvMyIncomeGetMoney.setText("提现申请中");
            tvMyIncomeGetMoney.setTextColor(getResources().getColor(R.color.white));
            tvMyIncomeGetMoney.setClickable(false);
            tvMyIncomeGetMoney.setBackgroundResource(R.drawable.shape_bg_get_money_not_able);
        }
    }

    @Override
    public void returnUserAccountDetailsResult(List<MyIncomeDetailsEntity.MoneyDetails> details) {
        TestLogUtils.i("数据测试，返回咯！");
        // The first page replaces the list and a load-more appends; the footer always ends at
        // THE_END.
        ircIncomeList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        // An empty page leaves the adapter untouched, whether it came from a refresh or a
        // load-more.
        if (details.size() > 0) {
            TestLogUtils.i("数据测试，数据数量是否相等：" + details.size() + ", " + incomeDetailsListAdapter.getSize());
            if (incomeDetailsListAdapter.getPageBean().isRefresh()) {
                incomeDetailsListAdapter.replaceAll(details);
            } else {
                incomeDetailsListAdapter.addAll(details);
            }

        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The footer shows LOADING until a result sets THE_END or an error sets ERROR.
        ircIncomeList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // Cleared so the coming result is appended; onResume sets it again for the next refresh.
        incomeDetailsListAdapter.getPageBean().setRefresh(false);
        mPresenter.obtainUserAccountDetails();
    }
}
