/*
 * Shows a paged list of quick replies in two groups, the shared "sys" group and one keyed by the
 * logged-in account, and hands the reply the user confirms back to the screen that opened it.
 * initView builds the list and asks the presenter for page 1 of "sys". The presenter answers
 * through returnData2View, which appends rows or, after a group switch, replaces them, and then
 * advances pageCount. Scrolling to the end calls onLoadMore for the next page of the current
 * group. Tapping a row opens FastReplyDetailsActivity for a result, and onActivityResult forwards
 * a confirmed edit and closes this screen.
 */
package com.external.docutor.ui.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.contract.FastReplyContract;
import com.external.docutor.ui.chatroom.entity.FastReplyEntity;
import com.external.docutor.ui.chatroom.model.FastReplyModel;
import com.external.docutor.ui.chatroom.presenter.FastReplyPresenter;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 快捷回复模块
 */
public class FastReplyActivity extends BaseActivity<FastReplyPresenter, FastReplyModel> implements FastReplyContract.View, View.OnClickListener, OnLoadMoreListener {

    /**
     * Request code that FastReplyDetailsActivity.startAction starts with, so onActivityResult here
     * can tell that screen's result from others.
     */
    public static int EDIT_REQUEST_CODE = 0X42;

    @Bind(R.id.ntb_fast_reply)
    NormalTitleBar ntbFastReply;
    @Bind(R.id.tv_fast_reply_sys)
    TextView tvFastReplySys;
    @Bind(R.id.tv_fast_reply_kf)
    TextView tvFastReplyKf;
    @Bind(R.id.fast_reply_irc)
    IRecyclerView irc;//上拉加载列表

    /**
     * Next page to request: it starts at 1, goes back to 1 on a group switch, and rises by one
     * after each non-null page arrives.
     */
    private int pageCount = 1; //请求页数
    private CommonRecycleViewAdapter fastReplyAdapter;
    /**
     * Group sent with each load-more request: "sys", or the account returned by
     * CacheUtils.getNimAccount after the second tab is tapped.
     */
    private String currentIden = "sys";
    /**
     * Set on a group switch so that the next page received replaces the rows instead of being
     * appended to the old group's rows.
     */
    private boolean isNeedClear = false;
    private List<FastReplyEntity.FastReplyLs> datas = new ArrayList<>();

    /**
     * The caller gets RESULT_OK with a "tagContent" extra once a reply has been confirmed on the
     * details screen.
     */
    public static void startAction(Activity context, int requestCode) {
        Intent intent = new Intent(context, FastReplyActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_reply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntbFastReply.setTitleText(R.string.fast_reply_title);
        ntbFastReply.setOnBackListener(this);

        //上拉加载相关的
        irc.setLoadMoreFooterView(View.inflate(this, R.layout.hint_unknown_item, null));
        irc.setLayoutManager(new LinearLayoutManager(this));
        datas.clear();
        // Each row shows a tag's name and content; tapping the row opens the details screen with
        // both values, started for a result with EDIT_REQUEST_CODE.
        fastReplyAdapter = new CommonRecycleViewAdapter<FastReplyEntity.FastReplyLs>(this, R.layout.item_tags) {
            @Override
            public void convert(ViewHolderHelper holder, final FastReplyEntity.FastReplyLs item) {
                holder.setText(R.id.tv_tags_title, item.getTagName());
                holder.setText(R.id.tv_tags_content, item.getTagContent());
                holder.getView(R.id.rl_tags_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FastReplyDetailsActivity.startAction(FastReplyActivity.this, item.getTagName(), item.getTagContent());
                    }
                });
            }
        };
        fastReplyAdapter.openLoadAnimation(new ScaleInAnimation());
        irc.setAdapter(fastReplyAdapter);
        irc.setOnLoadMoreListener(this);

        // pageCount is still 1 here, so the string "1" is sent for the first page of the "sys"
        // group.
        mPresenter.requestFastReplyDate("sys", pageCount + "");
        tvFastReplyKf.setOnClickListener(this);
        tvFastReplySys.setOnClickListener(this);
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

    @Override
    public void returnData2View(List<FastReplyEntity.FastReplyLs> lists) {
        // A null list leaves the rows and pageCount unchanged, so the next load more asks for the
        // same page again.
        if (lists != null) {
            // Example: after a switch pageCount is 1; the reply replaces the rows and pageCount
            // becomes 2, so the next load more requests "2" and its rows are appended.
            if (isNeedClear) {
                fastReplyAdapter.replaceAll(lists);
                isNeedClear = false;
            } else {
                fastReplyAdapter.addAll(lists);
            }
            pageCount++;
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        mPresenter.requestFastReplyDate(currentIden, pageCount + "");
    }

    /**
     * 接收编辑界面传回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed edit is forwarded: its "tagContent" extra becomes this screen's result
        // and the screen closes, while a cancelled edit leaves the list open.
        if (requestCode == EDIT_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("tagContent", data.getStringExtra("tagContent"));
            setResult(RESULT_OK, i);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fast_reply_sys:
                // Resets paging to the first page of the chosen group; currentIden is also what
                // later load-more requests use.
                currentIden = "sys";
                pageCount = 1;
                mPresenter.requestFastReplyDate("sys", pageCount + "");
                isNeedClear = true;
                break;
            case R.id.tv_fast_reply_kf:
                currentIden = CacheUtils.getNimAccount(this);
                pageCount = 1;
                mPresenter.requestFastReplyDate(CacheUtils.getNimAccount(this), pageCount + "");
                isNeedClear = true;
                break;
            // Closes without calling setResult, so the caller gets RESULT_CANCELED.
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
