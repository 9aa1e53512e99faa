/*
 * Shows a pull-to-refresh list of waiting customers and lets the user take one over. initView
 * wires the title bar, the row adapter and the dialog, and asks the presenter for the list while
 * the adapter is empty; the list then arrives in returnWaitListResult. Tapping a row opens a
 * confirmation dialog whose right button submits the stored account and the row's account through
 * the presenter. returnSubmitResult closes the screen on code "0" and reloads the list otherwise,
 * while the refresh and error callbacks stop the refresh spinner.
 */
package com.external.docutor.ui.wait.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.external.docutor.R;
import com.external.docutor.ui.wait.contract.WaitListContract;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.external.docutor.ui.wait.model.WaitListModel;
import com.external.docutor.ui.wait.presenter.WaitListPresenter;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.List;

/**
 * @Description:等待列表
 */
public class WaitListActivity extends BaseActivity<WaitListPresenter, WaitListModel> implements WaitListContract.View, View.OnClickListener, OnRefreshListener {

    @Bind(R.id.ntb_wait_list)
    NormalTitleBar ntbWaitList;
    @Bind(R.id.irc_wait_list)
    IRecyclerView ircWaitList;
    @Bind(R.id.lt_wait_list)
    LoadingTip ltWaitList;

    private CommonRecycleViewAdapter waitListAdapter;
    private NormalAlertDialog dialog;
    private NormalAlertDialog.Builder builder;

    /**
     * Opens this screen from the given activity with a plain intent that carries no extras.
     */
    public static void startAction(Activity mActivity) {
        Intent intent = new Intent(mActivity, WaitListActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_list;
    }

    @Override
    public void initPresenter() {
        // Hands this activity and the model to the presenter, so the presenter can reach both.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntbWaitList.setTitleText("等待列表");
        ntbWaitList.setOnBackListener(this);
        // Each row shows the customer's display name, the time, and the text of the message they
        // are waiting with. The row's account is captured through the final entity, so the click
        // opens the dialog for that row.
        waitListAdapter = new CommonRecycleViewAdapter<WaitListEntity.WaitingLs>(this, R.layout.item_wait_list) {
            @Override
            public void convert(ViewHolderHelper viewHolderHelper, final WaitListEntity.WaitingLs entity) {
                viewHolderHelper.setText(R.id.tv_user_name, entity.getUserNice());
                viewHolderHelper.setText(R.id.tv_data_time, entity.getDateTime());
                viewHolderHelper.setText(R.id.tv_user_question, entity.getWaitingMsg().getMsgContent());
                TestLogUtils.i("数据里到底有什么？");
                viewHolderHelper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAccessDialog(entity.getUserAccount());
                    }
                });
            }
        };
        ircWaitList.setLayoutManager(new LinearLayoutManager(this));
        waitListAdapter.openLoadAnimation(new ScaleInAnimation());
        ircWaitList.setAdapter(waitListAdapter);
        ircWaitList.setOnRefreshListener(this);
        // A freshly created adapter holds no rows, so the first call to initView always triggers a
        // load.
        if (waitListAdapter.getSize() == 0) {
            mPresenter.launchWaitList();
        }

        // This dialog only fills the field until the first tap, because showAccessDialog builds
        // and shows a new one each time.
        builder = new NormalAlertDialog.Builder(this);
        dialog = new NormalAlertDialog(builder);
    }

    /**
     * Reconfigures the shared builder on every tap so that the right-button listener captures this
     * row's account. It then builds a new dialog, and the listeners' dismiss calls act on that
     * newly shown dialog. The left button only dismisses; the right one also submits the account
     * from CacheUtils together with the customer's account.
     */
    private void showAccessDialog(final String userAccount) {
        builder.setTitleText("友情提醒")
                .setContentText("是否接入？")
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog.dismiss();
                        mPresenter.submitAccess2Service(CacheUtils.getNimAccount(mContext), userAccount);
                    }

                })
                .setSingleMode(false)
                .setTitleVisible(true)
                .setSingleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build();
        dialog = new NormalAlertDialog(builder);
        dialog.show();
    }

    @Override
    public void returnWaitListResult(List<WaitListEntity.WaitingLs> waitingLss) {
        // A null list leaves the rows and the refresh state unchanged. Otherwise the spinner stops
        // and the adapter's rows are replaced as a whole, not merged.
        if (waitingLss != null) {
            ircWaitList.setRefreshing(false);
            waitListAdapter.replaceAll(waitingLss);
        }
    }

    @Override
    public void returnSubmitResult(BaseEntity baseEntity) {
        // Code "0" means the takeover succeeded and the screen closes. Code "405" is reported as
        // the customer already taken; any other code is shown in the toast. Both failure branches
        // reload the list so it reflects the server again.
        if (baseEntity.getCode().equals("0")) {
            finish();
        } else if (baseEntity.getCode().equals("405")) {
            ToastUitl.show("客户已被接入", 2);
            mPresenter.launchWaitList();
        } else {
            ToastUitl.show("接入失败，请重试，错误码：" + baseEntity.getCode(), 2);
            mPresenter.launchWaitList();
        }
    }

    /**
     * Left empty, so loading state is shown only by the list's own refresh indicator.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Stopping the refresh here lets the user pull again after a failed load.
        ircWaitList.setRefreshing(false);
        ToastUitl.show(msg, 2);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back view is handled, since this activity is registered as the
        // title bar's back listener.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the list, and returnWaitListResult then stops the spinner.
        mPresenter.launchWaitList();
    }

}
