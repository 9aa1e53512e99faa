/*
 * Shows the image-text consult list with a waiting-patient count and an unread-message line above
 * it. reload sets the adapter's page flag to refresh, asks for page "1" and fetches the waiting
 * count. Answers come back through the View callbacks, and the flag decides whether an answer
 * closes the spinner or sets the load-more footer. The presenter's unread listener is started when
 * the view is built and stopped in onDestroyView, so a recreated view starts a new one. Tapping a
 * row opens a live chat with the patient's and the doctor's data.
 */
package com.external.docutor.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.main.contract.ImageTextConsultContract;
import com.external.docutor.ui.main.entity.ImageTextListEntity;
import com.external.docutor.ui.main.model.ImageTextModel;
import com.external.docutor.ui.main.presenter.ImageTextConsultPresenter;
import com.external.docutor.ui.wait.activity.WaitListActivity;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.DateUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.List;

/**
 * Image-text consult list, with the waiting count (opens the waiting list) and the unread counts.
 * Rows open the chat room live (idenFrom 1).
 */
public class ImageTextConsultFragment extends BaseFragment<ImageTextConsultPresenter, ImageTextModel>
        implements ImageTextConsultContract.View, OnRefreshListener, OnLoadMoreListener {
    private IRecyclerView irc;
    private TextView tvWaitCount;
    private TextView tvUnread;
    private View rlNotData;
    /**
     * The page bean's refresh flag tells each answer whether it belongs to a reload or a
     * load-more.
     */
    private CommonRecycleViewAdapter<ImageTextListEntity.Customerls> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_image_text;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        irc = (IRecyclerView) rootView.findViewById(R.id.image_text_irc);
        tvWaitCount = (TextView) rootView.findViewById(R.id.tv_wait_count);
        tvUnread = (TextView) rootView.findViewById(R.id.tv_unread_hint);
        rlNotData = rootView.findViewById(R.id.rl_not_data_image_text_container);
        tvWaitCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The waiting count line is also the way into the waiting list.
                WaitListActivity.startAction(getActivity());
            }
        });
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonRecycleViewAdapter<ImageTextListEntity.Customerls>(getContext(), R.layout.item_news) {
            @Override
            public void convert(ViewHolderHelper helper, final ImageTextListEntity.Customerls item) {
                helper.setText(R.id.tv_phone_title, item.getUserNice());
                helper.setText(R.id.tv_phone_appoint_time, item.getUserQuestion());
                helper.setVisible(R.id.tv_phone_status, true);
                // The status column shows the start time passed through
                // DateUtils.shiftMillis2Minute instead of an order status.
                helper.setText(R.id.tv_phone_status, DateUtils.shiftMillis2Minute(item.getUserStartTime()));
                ImageLoaderUtils.displayCricel(mContext, (ImageView) helper.getView(R.id.iv_phone_user_avatar), item.getUserHeadUrl());
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatParamsEntity params = new ChatParamsEntity();
                        params.setIdenFrom(1);
                        params.setUserAccount(item.getUserAccount());
                        params.setUserAvatar(item.getUserHeadUrl());
                        params.setUserNice(item.getUserNice());
                        // The doctor's own account and avatar come from the login cache, not from
                        // the row.
                        params.setKfAccount(CacheUtils.getNimAccount(mContext));
                        params.setKfAvatar(CacheUtils.getUserHeadUrl(mContext));
                        params.setStartTime(item.getUserStartTime());
                        params.setEndTime(item.getUserEndtime());
                        params.setOpenId(item.getUserWechatOpenid());
                        params.setPtid(item.getUserPtid());
                        params.setQuestion(item.getUserQuestion());
                        // Rows here are ongoing consults, so the chat opens as not ended.
                        params.setIsEnd(false);
                        ChatRoomActivity.startAction(getActivity(), params);
                    }
                });
            }
        };
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Paired with overListenUnread in onDestroyView; both follow the view, not the fragment.
        mPresenter.startListenUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** The first page again, and the waiting count. */
    public void reload() {
        adapter.getPageBean().setRefresh(true);
        // Also called by MainActivity when a new message arrives or the waiting count changes.
        mPresenter.getImageTextListRequest(CacheUtils.getNimAccount(getActivity()), "1");
        mPresenter.getWaitCount2Service();
    }

    @Override
    public void onDestroyView() {
        mPresenter.overListenUnread();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        irc.setRefreshing(true);
        reload();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Cleared before the request so the answer updates the footer instead of replacing the
        // list as a refresh would.
        adapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getImageTextListRequest(CacheUtils.getNimAccount(getActivity()), "", true);
    }

    @Override
    public void returnImageTextListData(List<ImageTextListEntity.Customerls> items) {
        // On refresh the answer replaces the list, even when empty; the placeholder follows
        // returnDateIsExistResult.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            adapter.replaceAll(items);
        } else if (items.size() > 0) {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            adapter.replaceAll(items);
        } else {
            // Load-more with nothing: the end footer is shown and the rows stay.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void returnDateIsExistResult(boolean result) {
        rlNotData.setVisibility(result ? View.GONE : View.VISIBLE);
    }

    @Override
    public void scrolltoTop() {
        // Scrolls smoothly, so with a long list the rows are seen moving up.
        irc.smoothScrollToPosition(0);
    }

    @Override
    public void returnWaitCount(String count) {
        // For example, "3" shows as "候诊人数：3".
        tvWaitCount.setText("候诊人数：" + count);
    }

    @Override
    public void returnUnread(String total, String noDealWithCount) {
        // For example, total "5" and noDealWithCount "2" show as "未读消息 5 条，来自 2 位患者".
        tvUnread.setText("未读消息 " + total + " 条，来自 " + noDealWithCount + " 位患者");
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
        // Stops whichever indicator the failed request started, chosen by the same refresh flag.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }
}
