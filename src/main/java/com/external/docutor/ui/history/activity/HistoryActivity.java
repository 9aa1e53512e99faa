/*
 * Shows a paged list of past consultations in one of two modes, phone history or normal history,
 * chosen by the "idenCode" intent extra. initView builds the adapter for that mode, sets up the
 * list and asks the presenter for the first page. The presenter answers through
 * resultPhoneHistoryList or resultNormalHistoryList, which replace the rows after a refresh and
 * append them after a load-more. pageCount is shared by the load requests and the result
 * callbacks: each non-null result advances it, and onRefresh resets it to 1. Tapping a row opens
 * ChatRoomActivity with parameters copied from that row.
 */
package com.external.docutor.ui.history.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.history.contract.HistoryContract;
import com.external.docutor.ui.history.entity.NormalHistoryEntity;
import com.external.docutor.ui.history.entity.PhoneHistoryEntity;
import com.external.docutor.ui.history.model.HistoryModel;
import com.external.docutor.ui.history.presenter.HistoryPresenter;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.CommonUtils;
import com.external.docutor.utils.DateUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.List;

/**
 * * 功能描述：历史列表展示页面
 */

public class HistoryActivity extends BaseActivity<HistoryPresenter, HistoryModel> implements HistoryContract.View,
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Filled by the generated view binder; hosts both pull-to-refresh and load-more.
     */
    @Bind(R.id.phone_history_irc)
    IRecyclerView irc;
    /**
     * Raw type because its rows are PhoneCustomerLs or NormalCustomerLs depending on idenCode,
     * which lets both result callbacks pass their lists to replaceAll and addAll.
     */
    private CommonRecycleViewAdapter historyListAdapter;
    /**
     * Number of the next page to request. Example: the first load asks for "1" and its result
     * raises this to 2, so the next load-more asks for "2" and its result raises it to 3.
     */
    private int pageCount = 1;
    /**
     * Overwritten in initView from the intent before anything reads it.
     */
    private int idenCode = IDEN_PHONE;  //身份标识，普通用户历史记录和电话历史记录区分
    public static final int IDEN_PHONE = 0;  //电话历史
    public static final int IDEN_NORMAL = 1;  //普通历史
    @Bind(R.id.ntb_history)
    NormalTitleBar ntbHistory;

    /**
     * The layout must contain the phone_history_irc and ntb_history ids that the view binder
     * requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, so its answers come back through the
        // result and error callbacks below.
        mPresenter.setVM(this, mModel);
    }

    /**
     * 页面跳转接口
     *
     * @param context
     */
    public static void startAction(Context context, int idenCode) {
        // The extra key must match the one initView reads.
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("idenCode", idenCode);
        context.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initView() {
        // The back listener is this activity, whose onClick finishes it on tv_back.
        ntbHistory.setTitleText(R.string.phone_history);
        ntbHistory.setOnBackListener(this);

        // With no extra in the intent, the page opens in normal-history mode.
        idenCode = getIntent().getIntExtra("idenCode", IDEN_NORMAL); //用户身份标识
        switch (idenCode) {
            case IDEN_PHONE: //电话历史记录
                // Phone mode: each row shows the caller's name, appointment date, a status text,
                // an avatar and a redial button.
                historyListAdapter = new CommonRecycleViewAdapter<PhoneHistoryEntity.PhoneCustomerLs>(this, R.layout.item_phone_history) {
                    @Override
                    public void convert(ViewHolderHelper helper, final PhoneHistoryEntity.PhoneCustomerLs phoneCustomerLs) {
                        // getRecordStatus must hold a decimal integer or be empty, which counts as
                        // 0, because parseInt throws for anything else. The parse runs before the
                        // order-status check, so an ended order still needs such a value.
                        int recordStatusCode = TextUtils.isEmpty(phoneCustomerLs.getRecordStatus()) ? 0 : Integer.parseInt(phoneCustomerLs.getRecordStatus());

                        ImageView imageView = helper.getView(R.id.news_summary_photo_iv);
                        helper.setText(R.id.news_summary_title_tv, phoneCustomerLs.getUserName());
                        helper.setText(R.id.news_summary_digest_tv, phoneCustomerLs.getAppointDate());
                        // getOrderStatus must not be null, since equals is called on it. Status
                        // "6" shows the fixed ended text and hides redial; every other status
                        // shows redial and a text chosen from recordStatusCode.
                        if (phoneCustomerLs.getOrderStatus().equals("6")) {
                            helper.setText(R.id.news_summary_ptime_tv, "问诊结束");
                            helper.setVisible(R.id.tv_redial, false);
                        } else {
                            helper.setVisible(R.id.tv_redial, true);
                            // 0 shows the time difference from the appointment date parsed with
                            // the given pattern, 1, 2 and 3 show fixed texts, and any other code
                            // shows nothing. Example: recordStatus "2" gives "通话结束".
                            helper.setText(R.id.news_summary_ptime_tv,
                                    recordStatusCode == 0 ? DateUtils.calculateTimeDiff(phoneCustomerLs.getAppointDate(), "yyyy-MM-dd HH:mm:ss") :
                                            recordStatusCode == 1 ? "通话失败" :
                                                    recordStatusCode == 2 ? "通话结束" :
                                                            recordStatusCode == 3 ? "通话中" : "");
                        }
                        // Loads the avatar, showing the placeholder while it loads and the error
                        // drawable if loading fails.
                        Glide.with(mContext)
                                .load(phoneCustomerLs.getUserHeadUrl())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.ic_image_loading)
                                .error(R.drawable.ic_empty_picture)
                                .centerCrop().override(1090, 817)
                                .crossFade().into(imageView);

                        //点击拨打电话，重新拨号
                        helper.getView(R.id.tv_redial).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Redials with the doctor's consult phone from the cache and this
                                // row's order id; the presenter's answer arrives in
                                // returnPhoneConsultResult.
                                mPresenter.launchDialPhone(CacheUtils.getUserConsultPhone(mContext), phoneCustomerLs.getOrderId());
                            }
                        });

                        //点击进入历史，切换界面到消息页面
                        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // idenFrom 0 is the same value as IDEN_PHONE and marks a chat
                                // opened from phone history.
                                ChatParamsEntity paramsEntity = new ChatParamsEntity();
                                paramsEntity.setIdenFrom(0);
                                paramsEntity.setUserAccount(phoneCustomerLs.getAccountId());
                                paramsEntity.setUserAvatar(phoneCustomerLs.getUserHeadUrl());

                                // The assistant account and avatar come from the cache, not from
                                // the row.
                                paramsEntity.setKfAccount(CacheUtils.getUserHelperAccount(mContext));
                                paramsEntity.setUserNice(phoneCustomerLs.getUserName());
                                paramsEntity.setStartTime(phoneCustomerLs.getStartTime());
                                paramsEntity.setEndTime(phoneCustomerLs.getEndTime());
                                paramsEntity.setKfAvatar(CacheUtils.getUserHelperHeadUrl(mContext));
                                paramsEntity.setAppointTime(phoneCustomerLs.getAppointDate());
                                paramsEntity.setRecordStatus(phoneCustomerLs.getRecordStatus());
                                // The chat's phone mode dials and finishes through faId and
                                // docPhone, and reads the order from the phone entity.
                                paramsEntity.setFaId(phoneCustomerLs.getOrderId());
                                paramsEntity.setDocPhone(CacheUtils.getUserConsultPhone(mContext));
                                paramsEntity.setOrderStatus(phoneCustomerLs.getOrderStatus());
                                // Every chat opened from this page gets isEnd set to true.
                                paramsEntity.setIsEnd(true);
                                // The same order data is also packed into a phone-list entity,
                                // with faId and orderId both set to the row's order id.
                                PhoneUserListEntity.Customerls phoneEntity = new PhoneUserListEntity.Customerls();
                                phoneEntity.setFaId(phoneCustomerLs.getOrderId());
                                phoneEntity.setOrderId(phoneCustomerLs.getOrderId());
                                phoneEntity.setDocPhone(CacheUtils.getUserConsultPhone(mContext));
                                phoneEntity.setAccountId(phoneCustomerLs.getAccountId());
                                phoneEntity.setUserName(phoneCustomerLs.getUserName());
                                phoneEntity.setHeadUrl(phoneCustomerLs.getUserHeadUrl());
                                phoneEntity.setAppointDate(phoneCustomerLs.getAppointDate());
                                phoneEntity.setOrderStatus(phoneCustomerLs.getOrderStatus());
                                phoneEntity.setRecordStatus(phoneCustomerLs.getRecordStatus());
                                // A history row carries no question pictures; the order card reads them.
                                phoneEntity.setQuestionPic("");
                                paramsEntity.setPhoneEntity(phoneEntity);

                                // The chat opens on top of this activity, so going back returns to
                                // the list.
                                ChatRoomActivity.startAction(HistoryActivity.this, paramsEntity);

                            }
                        });
                    }
                };
                break;
            case IDEN_NORMAL:  //普通历史记录
                // Normal mode: each row shows the user, start time, patient name, sex and age, the
                // rating and the question text.
                historyListAdapter = new CommonRecycleViewAdapter<NormalHistoryEntity.NormalCustomerLs>(this, R.layout.item_normal_history) {
                    @Override
                    public void convert(ViewHolderHelper helper, final NormalHistoryEntity.NormalCustomerLs normalCustomerLs) {
                        // Logs every row as it is bound.
                        TestLogUtils.i("测试评价内容：" + normalCustomerLs.toString());
                        helper.setText(R.id.tv_user_name, normalCustomerLs.getUserNice());
                        helper.setText(R.id.tv_data_time, normalCustomerLs.getStartDateTime());
                        helper.setText(R.id.tv_p_name, normalCustomerLs.getPtName());
                        helper.setText(R.id.tv_p_sex, normalCustomerLs.getPtSex());
                        // The raw age value goes through CommonUtils.parseServiceAge before
                        // display.
                        helper.setText(R.id.tv_p_age, CommonUtils.parseServiceAge(normalCustomerLs.getPtAge()));
                        // getEvalVal must not be null. "0", "1", "3" and "5" map to the four
                        // rating texts and any other value shows nothing. Example: "3" gives "一般".
                        helper.setText(R.id.tv_user_eval, normalCustomerLs.getEvalVal().equals("0") ? "未评价" :
                                normalCustomerLs.getEvalVal().equals("1") ? "满意" :
                                        normalCustomerLs.getEvalVal().equals("3") ? "一般" :
                                                normalCustomerLs.getEvalVal().equals("5") ? "不满意" : "");
                        helper.setText(R.id.tv_user_question, normalCustomerLs.getTextQuestion());

                        //点击进入历史，切换界面到消息页面
                        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChatParamsEntity paramsEntity = new ChatParamsEntity();
                                // idenFrom 1 is the same value as IDEN_NORMAL.
                                paramsEntity.setIdenFrom(1);
                                paramsEntity.setUserAccount(normalCustomerLs.getUserAccount());
                                paramsEntity.setUserAvatar(normalCustomerLs.getUserAccount());
                                // Here the assistant account comes from the NIM account, unlike
                                // phone mode, which uses the helper account.
                                paramsEntity.setKfAccount(CacheUtils.getNimAccount(mContext));
                                paramsEntity.setUserNice(normalCustomerLs.getUserNice());
                                paramsEntity.setStartTime(normalCustomerLs.getStartTime());
                                paramsEntity.setEndTime(normalCustomerLs.getEndTime());
                                paramsEntity.setKfAvatar(CacheUtils.getUserHelperHeadUrl(mContext));
                                paramsEntity.setIsEnd(true);
                                // The existing rating and its text go along to the chat.
                                paramsEntity.setEvalVal(normalCustomerLs.getEvalVal());
                                paramsEntity.setEvalText(normalCustomerLs.getEvalText());

                                ChatRoomActivity.startAction(HistoryActivity.this, paramsEntity);
                            }
                        });
                    }
                };
                break;
        }

        // A layout manager is set before the adapter so the list can lay out rows.
        irc.setLayoutManager(new LinearLayoutManager(this));
        historyListAdapter.openLoadAnimation(new ScaleInAnimation());
        irc.setAdapter(historyListAdapter);
        // Registering this activity for both gestures routes them to onRefresh and onLoadMore
        // below.
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

        // The adapter was just created, so it is empty here and the first page is requested. Phone
        // history is queried by NIM account, normal history by user account.
        if (historyListAdapter.getSize() <= 0) {  //加载历史记录
            if (idenCode == IDEN_PHONE) {
                mPresenter.lodePhoneHistoryList(CacheUtils.getNimAccount(this), pageCount + "");
            } else if (idenCode == IDEN_NORMAL) {
                mPresenter.lodeNormalHistoryList(CacheUtils.getUserAccount(this), pageCount + "");
            }

        }
    }

    @Override
    public void resultPhoneHistoryList(List<PhoneHistoryEntity.PhoneCustomerLs> phoneHistoryList) {
        // A null list leaves pageCount, the rows and the footer unchanged.
        if (phoneHistoryList != null) {
            // The page counter advances even when the page is empty.
            pageCount++;
            // The refresh flag is set by onRefresh to true and by onLoadMore to false, and it
            // decides between replacing and appending.
            if (historyListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                // An empty page after a refresh keeps the old rows and shows the end footer.
                if (phoneHistoryList.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    historyListAdapter.replaceAll(phoneHistoryList);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                // Load-more adds a non-empty page after the existing rows; an empty page shows the
                // end footer.
                if (phoneHistoryList.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    historyListAdapter.addAll(phoneHistoryList);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void resultNormalHistoryList(List<NormalHistoryEntity.NormalCustomerLs> normalHistoryList) {
        // Same flow as resultPhoneHistoryList, with normal-history rows.
        if (normalHistoryList != null) {
            pageCount++;
            if (historyListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                if (normalHistoryList.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    historyListAdapter.replaceAll(normalHistoryList);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            } else {
                if (normalHistoryList.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    historyListAdapter.addAll(normalHistoryList);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    /**
     * Redial results need no change to this page.
     */
    @Override
    public void returnPhoneConsultResult(BaseEntity entity) {
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Errors from the presenter are shown only as a toast.
        ToastUitl.show(msg, 2);
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so that the result replaces the rows rather than
        // appending.
        historyListAdapter.getPageBean().setRefresh(true);
        // A refresh asks for page "1" again, so the next load-more goes on from page 2.
        pageCount = 1;
        if (idenCode == IDEN_PHONE) {
            // Page "1" is sent as a literal, matching the reset counter.
            mPresenter.lodePhoneHistoryList(CacheUtils.getNimAccount(this), "1");
        } else if (idenCode == IDEN_NORMAL) {
            mPresenter.lodeNormalHistoryList(CacheUtils.getUserAccount(this), "1");
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Asks for the page pageCount currently points at, and the result is appended. Example:
        // after the first page has loaded, this requests "2".
        historyListAdapter.getPageBean().setRefresh(false);
        if (idenCode == IDEN_PHONE) {
            mPresenter.lodePhoneHistoryList(CacheUtils.getNimAccount(this), pageCount + "");
        } else if (idenCode == IDEN_NORMAL) {
            mPresenter.lodeNormalHistoryList(CacheUtils.getUserAccount(this), pageCount + "");
        }
    }

    @Override
    public void onClick(View view) {
        // tv_back is the only handled id, and it closes the page.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
