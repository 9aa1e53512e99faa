/*
 * The doctor's own page. It shows name, level, hospital, department and avatar from the login
 * cache, and the auto-access count from the server. The minus and plus buttons send the count one
 * lower or one higher, and the shown value changes only when the server answers with code "0". The
 * other buttons open the card, schedule and income screens, or log out through the hosting
 * MainActivity.
 */
package com.external.docutor.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.ui.income.activity.MyIncomeActivity;
import com.external.docutor.ui.main.activity.MainActivity;
import com.external.docutor.ui.main.activity.MyCordActivity;
import com.external.docutor.ui.main.contract.MineMainContract;
import com.external.docutor.ui.main.entity.MaxCusEntity;
import com.external.docutor.ui.main.model.MineMainModel;
import com.external.docutor.ui.main.presenter.MineMainPresenter;
import com.external.docutor.ui.scheduling.activity.CalendarActivity;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * 我的: the doctor's cached data, the auto-access count (read, one less, one more), the ways to the
 * card, the schedule and the income, and logout.
 */
public class MineMainFragment extends BaseFragment<MineMainPresenter, MineMainModel>
        implements MineMainContract.View, View.OnClickListener {
    private TextView tvName;
    private TextView tvHospital;
    private TextView tvAccessCount;
    private ImageView ivAvatar;
    /**
     * The last count the server confirmed; 0 until the first answer arrives.
     */
    private int accessCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        tvName = (TextView) rootView.findViewById(R.id.tv_mine_name);
        tvHospital = (TextView) rootView.findViewById(R.id.tv_mine_hospital);
        tvAccessCount = (TextView) rootView.findViewById(R.id.tv_auto_access_count);
        ivAvatar = (ImageView) rootView.findViewById(R.id.iv_mine_avatar);
        for (int id : new int[]{R.id.iv_auto_access_sub, R.id.iv_auto_access_add, R.id.tv_mine_card,
                R.id.tv_mine_schedule, R.id.tv_mine_income, R.id.btn_logout}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showUser();
        // The count is fetched after the cached fields are shown, so the page is filled before the
        // network answers.
        mPresenter.getMyAutoAccessCount(CacheUtils.getNimAccount(getActivity()));
    }

    /** The cached doctor: also called when the main screen has fresh user info. */
    public void showUser() {
        // For example, nick "Li" and level "主任" show as "Li  主任", with two spaces between them.
        tvName.setText(CacheUtils.getUserNice(getActivity()) + "  " + CacheUtils.getUserLevel(getActivity()));
        tvHospital.setText(CacheUtils.getUserHospital(getActivity()) + "  " + CacheUtils.getUserDeptName(getActivity()));
        ImageLoaderUtils.displayCricel(getActivity(), ivAvatar, CacheUtils.getUserHeadUrl(getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_auto_access_sub:
                // Never asks for less than 0. The field itself stays unchanged until the server
                // answers, so quick taps send the same value again.
                if (accessCount > 0) {
                    mPresenter.updateAutoAccessCount(CacheUtils.getNimAccount(getActivity()), "" + (accessCount - 1));
                }
                break;
            case R.id.iv_auto_access_add:
                // No upper bound is checked here; the server's answer decides the value shown.
                mPresenter.updateAutoAccessCount(CacheUtils.getNimAccount(getActivity()), "" + (accessCount + 1));
                break;
            case R.id.tv_mine_card:
                MyCordActivity.startAction(getActivity());
                break;
            case R.id.tv_mine_schedule:
                CalendarActivity.startAction(getActivity());
                break;
            case R.id.tv_mine_income:
                MyIncomeActivity.startAction(getActivity());
                break;
            case R.id.btn_logout:
                ((MainActivity) getActivity()).logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void retureAutoAccessCount(MaxCusEntity entity) {
        showCount(entity);
    }

    @Override
    public void retureUpdateResult(MaxCusEntity entity) {
        showCount(entity);
    }

    private void showCount(MaxCusEntity entity) {
        // A non-"0" code keeps the old count and only shows the server's message.
        if (!"0".equals(entity.getCode())) {
            showErrorTip(entity.getMsg());
            return;
        }
        // The count sent next is derived from this number; for example "3" makes minus send "2"
        // and plus send "4".
        accessCount = Integer.parseInt(entity.getMaxCsu());
        tvAccessCount.setText(entity.getMaxCsu());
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
}
