/*
 * Shows a doctor's phone consultation bookings in a pull-to-refresh, load-more list and opens a
 * chat room when a row is tapped. initView builds the adapter, whose convert method picks each
 * row's labels from the order status and the call record status. onResume, onRefresh and
 * newMessageIncoming ask the presenter for the list using the account from CacheUtils, while
 * onLoadMore asks with an extra flag. The presenter answers through returnPhoneUserListData,
 * returnDateIsExistResult and showErrorTip. The adapter's page bean refresh flag is set before a
 * request and decides whether the result or error goes to the refresh header or the load-more
 * footer.
 */
package com.external.docutor.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.history.activity.HistoryActivity;
import com.external.docutor.ui.main.contract.PhoneConsultContract;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.external.docutor.ui.main.model.PhoneConsultModel;
import com.external.docutor.ui.main.presenter.PhoneConsultPresenter;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.DateUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

public class PhoneConsultFrament extends BaseFragment<PhoneConsultPresenter,PhoneConsultModel> implements PhoneConsultContract.View  ,OnRefreshListener, OnLoadMoreListener,View.OnClickListener {
    @Bind(R.id.phone_consult_irc)
    IRecyclerView irc;
    @Bind(R.id.phone_consult_loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.rl_not_phone_container)
    RelativeLayout rlNotPhoneContainer;

    @Bind(R.id.rl_not_data_phone_container)
    RelativeLayout rlNotDatePhoneContainer;

    /**
     * Read from the "news_id" argument in initView, and only when arguments were supplied.
     */
    private String mNewsId;
    private String mNewsType;
    private boolean isPrepared;
    /**是否可见状态**/
    private boolean isVisible;
    /**
     * Cleared in initView; the rows shown are held by the adapter, which replaceAll fills.
     */
    private List<PhoneUserListEntity.Customerls> datas = new ArrayList<>();
    private CommonRecycleViewAdapter phoneListAdapter;
    /**
     * Reset to 0 on refresh, and at setup when the adapter is empty; the list requests below pass
     * fixed arguments rather than this value.
     */
    private int mStartPage = 0;
    @Override
    protected int getLayoutResource() {
        return R.layout.framents_phone_consult;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its results come back through the
        // PhoneConsultContract.View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // A fragment created without a bundle skips this, and both fields stay null.
        if (getArguments() != null) {
            mNewsId = getArguments().getString("news_id");
            mNewsType = getArguments().getString("news_type");
        }

        // The layout manager is set before the adapter so the recycler view can lay out rows once
        // data arrives.
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        irc.setBackgroundColor(getResources().getColor(R.color.gray_ee));
        datas.clear();
        // Each row is bound in convert. Order status "1", "3" and "6" each get their own labels,
        // and any other value only has the two result labels hidden.
        phoneListAdapter = new CommonRecycleViewAdapter<PhoneUserListEntity.Customerls>(getContext(), R.layout.item_news) {
            @Override
            public void convert(ViewHolderHelper helper, final PhoneUserListEntity.Customerls customerItem) {

                // recordStatus is parsed for every row before the order status is checked. An
                // empty or missing value counts as 0, no call yet.
                final int recordStatusCode = TextUtils.isEmpty(customerItem.getRecordStatus()) ? 0 : Integer.parseInt(customerItem.getRecordStatus());
                ImageView imageView = helper.getView(R.id.iv_phone_user_avatar);
                helper.setText(R.id.tv_phone_title, customerItem.getUserName());
                // Set for every row first; status "1" and the not-yet-started case of status "3"
                // then rewrite this line as a call time.
                helper.setText(R.id.tv_phone_appoint_time,  "预约时间：" + customerItem.getAppointDate());


                // A reused row keeps the labels of the last one; each state shows its own below.
                helper.setVisible(R.id.tv_phone_dial_result, false);
                helper.setVisible(R.id.tv_phone_latered_on, false);
                if (customerItem.getOrderStatus().equals("1")) {//拨打时间待确认
                    helper.setVisible(R.id.tv_phone_dial_result, false);
                    helper.setVisible(R.id.tv_phone_latered_on, false);
                    helper.setVisible(R.id.tv_phone_status, true);
                    helper.setText(R.id.tv_phone_status,"待处理");
                    helper.setText(R.id.tv_phone_appoint_time, "拨打时间：" + "医生待确认");


                }else if (customerItem.getOrderStatus().equals("3")) {
                    //recordStatus 录音状态：0 未通话，1 通话失败，2 通话结束，3 通话中
                    helper.setText(R.id.tv_phone_status,"");
                    TestLogUtils.i("时间是："+customerItem.getAppointDate());

                    // With no call yet, DateUtils.phoneConsultIsStart checks the appointment, read
                    // as yyyy-MM-dd HH:mm, to decide between started and a countdown.
                    if(recordStatusCode==0){//尚未通话
                            if (DateUtils.phoneConsultIsStart(customerItem.getAppointDate(), "yyyy-MM-dd HH:mm")) {//已经开始
                                helper.setVisible(R.id.tv_phone_status, true);
                                helper.setText(R.id.tv_phone_status, "已开始");
                            } else {//还没开始
                                helper.setVisible(R.id.tv_phone_latered_on, true);
                                helper.setText(R.id.tv_phone_appoint_time, "拨打时间：" + customerItem.getAppointDate());

                                //距开始的剩余分钟数
                                long phoneMintue = DateUtils.getResidue(customerItem.getAppointDate());
                                helper.setVisible(R.id.tv_phone_status, true);
                                // Any remainder below 10 shows a fixed text. For example, 7 gives
                                // "10分钟之内" and 25 gives "25分钟后开始".
                                helper.setText(R.id.tv_phone_status, phoneMintue < 10 ? "10分钟之内" : phoneMintue + "分钟后开始");
                            }

                    }else {
                        helper.setVisible(R.id.tv_phone_dial_result, true);
                        helper.setVisible(R.id.tv_phone_status,true);
                        // Starts empty, so a record code outside 1 to 3, such as 5, leaves the
                        // result label visible but blank.
                        String callResult = "";
                        switch (recordStatusCode) {
                            case 1: callResult="通话失败";break;
                            case 2: callResult="通话结束";break;
                            case 3: callResult = "通话中";break;
                        }
                        helper.setText(R.id.tv_phone_dial_result,callResult);
                    }

                }else if(customerItem.getOrderStatus().equals("6")){//已完成
                    helper.setVisible(R.id.tv_phone_dial_result, false);
                    helper.setVisible(R.id.tv_phone_status,true);
                    helper.setVisible(R.id.tv_phone_latered_on, false);
                    helper.setText(R.id.tv_phone_status,"已完成");

                }

                // The avatar is loaded for every row whatever its status.
                ImageLoaderUtils.displayCricel(mContext,imageView,customerItem.getHeadUrl());

                // The listener is attached again on each bind so it captures this row's
                // customerItem; that is why the parameter is final.
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatParamsEntity paramsEntity=new ChatParamsEntity();
                        paramsEntity.setIdenFrom(0);
                        paramsEntity.setUserNice(customerItem.getUserName());
                        // The chat room receives the whole booking entry as well as the user name.
                        paramsEntity.setPhoneEntity(customerItem);
                        ChatRoomActivity.startAction(getActivity(),paramsEntity);
                    }
                });

            }


        };
        phoneListAdapter.openLoadAnimation(new ScaleInAnimation());
        irc.setAdapter(phoneListAdapter);
        // Registering the fragment routes pull-down gestures to onRefresh and scroll-to-end to
        // onLoadMore.
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

        // When the adapter holds no rows, the page counter starts again at 0.
        if (phoneListAdapter.getSize() <= 0) {
            mStartPage = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including when coming back from the chat room. It does not
        // set the refresh flag, so the flag's last value decides how the answer is shown.
        mPresenter.getPhoneUserListRequest(CacheUtils.getNimAccount(getActivity()),"1");

    }

    @Override
    public void returnPhoneUserListData(List<PhoneUserListEntity.Customerls> items) {
        // A null list leaves rows, header and footer as they are.
        if (items != null) {
            // On refresh the spinner stops and the new list replaces the old one.
            if (phoneListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                phoneListAdapter.replaceAll(items);

            } else {
                // A load-more result also replaces all rows instead of appending them; for
                // example, a page of 3 items leaves exactly 3 rows. An empty result only switches
                // the footer to its end state.
                if (items.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    phoneListAdapter.replaceAll(items);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void returnDateIsExistResult(boolean isExistDate) {
        // Hides the no-data container when data exists and shows it otherwise.
        if (isExistDate) {
            rlNotDatePhoneContainer.setVisibility(View.GONE);
        } else {
            rlNotDatePhoneContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        // The flag has to be set before the request, because returnPhoneUserListData, showLoading
        // and showErrorTip all read it to choose between header and footer.
        phoneListAdapter.getPageBean().setRefresh(true);
        mStartPage = 0;
        irc.setRefreshing(true);
        mPresenter.getPhoneUserListRequest(CacheUtils.getNimAccount(getActivity()),"1");

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the flag sends this request's result and any error to the footer instead of the
        // refresh header.
        phoneListAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // Unlike the other requests, this one passes an empty second argument and the extra true
        // flag.
        mPresenter.getPhoneUserListRequest(CacheUtils.getNimAccount(getActivity()),"",true);
    }

    @Override
    public void showLoading(String title) {
        // The full loading tip appears only for refresh, so a load-more request keeps the list
        // visible.
        if (phoneListAdapter.getPageBean().isRefresh()) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Finishes the tip in both modes, even though only refresh showed it.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.show(msg, 2);
        // The error stops the refresh spinner, or in load-more mode puts the footer into its error
        // state.
        if (phoneListAdapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the image_right view is handled; it opens the history screen with 0.
            case R.id.image_right:
                HistoryActivity.startAction(getActivity(),0);
                break;


        }

    }

    //有新消息时刷新列表
    public void newMessageIncoming(){
        // The request is skipped when no presenter has been attached yet.
        if(mPresenter!=null){
            mPresenter.getPhoneUserListRequest(CacheUtils.getNimAccount(getActivity()),"1");
        }
    }


    public void unDredeg(){
        // Nothing in this class hides this container again once it is shown.
        rlNotPhoneContainer.setVisibility(View.VISIBLE);
    }

}
