/*
 * Shows the doctor's face-consult orders in a pull-to-refresh, load-more list, reusing the phone
 * list's layout and row ids. reload asks the presenter for page "1" with the adapter's page flag
 * set to refresh. The presenter answers through returnFaceConsultData and returnDateIsExistResult,
 * or through showErrorTip on failure. That same flag tells each answer whether it closes the
 * refresh spinner or the load-more footer. Tapping a row opens the chat room with the order's
 * user, address data and ids.
 */
package com.external.docutor.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.external.docutor.R;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.main.contract.FaceConsultContract;
import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.external.docutor.ui.main.model.FaceConsultModel;
import com.external.docutor.ui.main.presenter.FaceConsultPresenter;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.List;

/**
 * Face-consult order list, laid out like the phone list. Rows open the chat room in face mode
 * (idenFrom 2).
 */
public class FaceConsultFragment extends BaseFragment<FaceConsultPresenter, FaceConsultModel>
        implements FaceConsultContract.View, OnRefreshListener, OnLoadMoreListener {
    private IRecyclerView irc;
    private View rlNotData;
    /**
     * Its page bean's refresh flag is the only record of which request is in flight; the answer
     * handlers read it to choose what to update.
     */
    private CommonRecycleViewAdapter<FaceConsultEntity.Customerls> adapter;

    @Override
    protected int getLayoutResource() {
        // The phone list's layout, so the ids below are the phone list's ids.
        return R.layout.framents_phone_consult;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        irc = (IRecyclerView) rootView.findViewById(R.id.phone_consult_irc);
        rlNotData = rootView.findViewById(R.id.rl_not_data_phone_container);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonRecycleViewAdapter<FaceConsultEntity.Customerls>(getContext(), R.layout.item_news) {
            @Override
            public void convert(ViewHolderHelper helper, final FaceConsultEntity.Customerls item) {
                helper.setText(R.id.tv_phone_title, item.getUserNice());
                // For example, date "2017-03-01 09:00" and address "Room 3" show as
                // "面诊时间：2017-03-01 09:00 Room 3".
                helper.setText(R.id.tv_phone_appoint_time, "面诊时间：" + item.getAppointDate() + " " + item.getFaceConsultAddr());
                helper.setVisible(R.id.tv_phone_status, true);
                // Only status "6" reads as done; every other status, including null, reads as
                // pending.
                helper.setText(R.id.tv_phone_status, "6".equals(item.getOrderStatus()) ? "已完成" : "待面诊");
                ImageLoaderUtils.displayCricel(mContext, (ImageView) helper.getView(R.id.iv_phone_user_avatar), item.getUserHeadUrl());
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatParamsEntity params = new ChatParamsEntity();
                        params.setIdenFrom(2);
                        params.setUserAccount(item.getUserAccount());
                        params.setUserNice(item.getUserNice());
                        params.setUserAvatar(item.getUserHeadUrl());
                        // The whole row is passed as well as the single fields taken from it.
                        params.setFaceEntity(item);
                        params.setFaId(item.getFaId());
                        params.setDocPhone(item.getDocPhone());
                        ChatRoomActivity.startAction(getActivity(), params);
                    }
                });
            }
        };
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again each time the fragment resumes, on top of reloads started by
        // MainActivity.
        reload();
    }

    public void reload() {
        // Set before the request so the answer replaces the list and stops the spinner rather than
        // updating the footer.
        adapter.getPageBean().setRefresh(true);
        mPresenter.getFaceConsultRequest(CacheUtils.getNimAccount(getActivity()), "1");
    }

    @Override
    public void onRefresh() {
        irc.setRefreshing(true);
        reload();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        adapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // Uses the presenter's three-argument form with an empty page string; what page is fetched
        // is left to the presenter.
        mPresenter.getFaceConsultRequest(CacheUtils.getNimAccount(getActivity()), "", true);
    }

    @Override
    public void returnFaceConsultData(List<FaceConsultEntity.Customerls> items) {
        // On refresh the adapter takes the answer as given, even an empty list; the empty-data
        // placeholder is driven separately by returnDateIsExistResult.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            adapter.replaceAll(items);
        } else if (items.size() > 0) {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            adapter.replaceAll(items);
        } else {
            // Load-more with no items: the footer shows the end, and the rows already shown stay.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void returnDateIsExistResult(boolean result) {
        // true means the server has orders, so the no-data placeholder is hidden.
        rlNotData.setVisibility(result ? View.GONE : View.VISIBLE);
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
        // The refresh flag picks which indicator to stop: the spinner after a reload, or an error
        // footer after a load-more.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }
}
