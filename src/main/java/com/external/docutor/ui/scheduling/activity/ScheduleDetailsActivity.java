/*
 * A screen for choosing the time slots of one day, with the day passed in as the "date" extra. The
 * presenter's default slot list fills the upper grid. The saved slots come back from
 * obtainTimeDate through returnTimeDateResult, which seeds both the original map and the current
 * map and marks those slots in the grid. Taps handled in onClick keep the select flags in
 * ableTimeList, selectedTimeMap and both adapters in step. On submit, the current selection is
 * compared with the original to build lists of added and removed slots for the presenter, and a
 * successful reply closes the screen.
 */
package com.external.docutor.ui.scheduling.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.external.docutor.R;
import com.external.docutor.ui.scheduling.contract.ScheduleDetailsContract;
import com.external.docutor.ui.scheduling.entity.TimeSelectEntity;
import com.external.docutor.ui.scheduling.model.ScheduleDetailsModel;
import com.external.docutor.ui.scheduling.presenter.ScheduleDetailsPresenter;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.DateUtils;
import com.external.docutor.utils.DialogUtil;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 排班详情页
 *
 */

public class ScheduleDetailsActivity extends BaseActivity<ScheduleDetailsPresenter, ScheduleDetailsModel> implements View.OnClickListener, ScheduleDetailsContract.View {

    @Bind(R.id.ntb_schedule_details)
    NormalTitleBar ntbScheduleDetails;
    @Bind(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    @Bind(R.id.irc_unselect_time)
    IRecyclerView ircUnselectTime;
    @Bind(R.id.irc_selected_time)
    IRecyclerView ircSelectedTime;
    @Bind(R.id.tv_select_not_data)
    TextView tvSelectNotData;
    @Bind(R.id.sv_content_container)
    ScrollView svContentContainer;
    @Bind(R.id.tv_save_schedule)
    TextView tvSaveSchedule;

    /**
     * Holds every offered slot in presenter order. findIndexByDateTime maps a slot's text to its
     * position in this list, so every change to a select flag goes through that index.
     */
    private List<TimeSelectEntity> ableTimeList = new ArrayList<>();                        //时间收集集合
    /**
     * Each key and its value are the same slot text. TreeMap keeps the keys in string order, so
     * the lower grid always shows sorted slots, and putting a slot that is already present changes
     * nothing.
     */
    private Map<String, String> selectedTimeMap = new TreeMap<>();                      //当前选择时间集合
    /**
     * This map is filled only from the server reply and is the baseline for working out additions
     * and removals. It is emptied after the delete-all submit.
     */
    private Map<String, String> originalTimeMap = new TreeMap<>();                      //第一次选择时间集合

    /**
     * The upper grid shows all offered slots and the lower grid shows the chosen ones. Both are
     * refreshed by replaceAll after every change rather than by per-item updates.
     */
    private CommonRecycleViewAdapter unselectTimeAdapter, selectedTimeAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_details;
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter, so the presenter's results come back
        // through the contract methods below.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        ntbScheduleDetails.setTitleText("设置排班");
        ntbScheduleDetails.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntbScheduleDetails.setRightTitleVisibility(true);
        ntbScheduleDetails.setRightTitle("删除排班");
        ntbScheduleDetails.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's cancel and confirm buttons correspond to the btn_two_left and
                // btn_two_right cases in onClick.
                DialogUtil.startTwoBtnDialog(mContext, "点击删除后将删除该天的所有排班时间，是否删除", "取消删除", "确认删除");
            }
        });

        // The date is expected in yyyy-MM-dd form, because each part is parsed with that pattern.
        // The label joins the year, month and day with the 年 and 月 characters.
        final String dateStr = getIntent().getStringExtra("date");
        tvScheduleTime.setText(DateUtils.getYearByDateStr("yyyy-MM-dd", dateStr) + "年" +
                DateUtils.getMonthByDateStr("yyyy-MM-dd", dateStr) + "月" +
                DateUtils.getDayByDateStr("yyyy-MM-dd", dateStr));

        // Both grids lay slots out in four columns that fill vertically.
        ircUnselectTime.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ircSelectedTime.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        // This list must be filled before returnTimeDateResult runs, because that method indexes
        // into it.
        ableTimeList.addAll(mPresenter.getDefTime());
        unselectTimeAdapter = new CommonRecycleViewAdapter<TimeSelectEntity>(this, R.layout.item_schedule_unselect) {
            @Override
            public void convert(ViewHolderHelper helper, TimeSelectEntity timeSelectEntity) {
                helper.setText(R.id.tv_schedule_time_unsel, timeSelectEntity.getDateTime());
                // A selected slot stays in the upper grid but is drawn in red with its own
                // background, while unselected slots are drawn in gray.
                if (timeSelectEntity.isSelect()) {
                    ((TextView) helper.getView(R.id.tv_schedule_time_unsel)).setTextColor(getResources().getColor(R.color.red_fc));
                    helper.setBackgroundRes(R.id.tv_schedule_time_unsel, R.drawable.shape_bg_unselect_temp_sel);
                } else {
                    ((TextView) helper.getView(R.id.tv_schedule_time_unsel)).setTextColor(getResources().getColor(R.color.gray_66));
                    helper.setBackgroundRes(R.id.tv_schedule_time_unsel, R.drawable.shape_bg_unselect_time);
                }
                // Every cell click goes to onClick, which reads the slot text back from the tapped
                // TextView.
                helper.setOnClickListener(R.id.tv_schedule_time_unsel, ScheduleDetailsActivity.this);
            }
        };
        ircUnselectTime.setAdapter(unselectTimeAdapter);
        ircUnselectTime.setLoadMoreFooterView(R.layout.hint_unknown_item);
        ircUnselectTime.setBackgroundResource(R.color.white);
        // The adapter receives ableTimeList itself. Later setIsSelect calls change these same
        // entity objects, and each replaceAll then redraws them.
        unselectTimeAdapter.replaceAll(ableTimeList);
        // post delays the scroll until the view has been laid out, so the container starts at the
        // top even after both grids have been filled.
        svContentContainer.post(new Runnable() {             //滚动至顶部
            @Override
            public void run() {
                svContentContainer.scrollTo(0, 0);
            }
        });

        selectedTimeAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.item_schedule_selected) {
            @Override
            public void convert(ViewHolderHelper helper, String s) {
                helper.setText(R.id.tv_schedule_time_selected, s);
                helper.setOnClickListener(R.id.tv_schedule_time_selected, ScheduleDetailsActivity.this);
                // The delete icon also routes to onClick. There the slot text is found through the
                // first child of the icon's parent RelativeLayout.
                helper.setOnClickListener(R.id.iv_del_select_time, ScheduleDetailsActivity.this);
            }
        };
        ircSelectedTime.setAdapter(selectedTimeAdapter);
        ircSelectedTime.setLoadMoreFooterView(R.layout.hint_unknown_item);
        ircSelectedTime.setBackgroundResource(R.color.white);

        tvSaveSchedule.setOnClickListener(this);

        // This request is asynchronous, and the saved slots arrive in returnTimeDateResult.
        mPresenter.obtainTimeDate(CacheUtils.getNimAccount(mContext), "1", dateStr);             //获取选中的时间集合
    }


    /**
     * The caller must pass the date in the yyyy-MM-dd form that initView parses.
     */
    public static void startAction(Activity activity, String date) {
        Intent intent = new Intent(activity, ScheduleDetailsActivity.class);
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Holds the tapped slot's text, which is both the key in selectedTimeMap and the value
        // used to find the slot's index in ableTimeList.
        String curUnselectText;
        switch (v.getId()) {
            case R.id.tv_save_schedule:                     //保存排班
                // This dialog's three choices arrive as the tv_alter_top, tv_center and
                // tv_alter_bottom cases.
                DialogUtil.startSubmitSchedulDialog(mContext);
                break;
            case R.id.tv_alter_top:                         //只修改这天
                DialogUtil.stopSubmitSchedulDialog();
                // The day count is passed to the presenter unchanged: "0" for this day only and
                // "14" for the repeat choice.
                submitScheduleData2Service("0");                //只修改当天
                break;
            case R.id.tv_center:                            //一周重复排班
                DialogUtil.stopSubmitSchedulDialog();
                submitScheduleData2Service("14");
                break;
            case R.id.tv_alter_bottom:                      //取消修改
                DialogUtil.stopSubmitSchedulDialog();
                break;
            case R.id.btn_two_left:                         //取消删除
                DialogUtil.stopTwoBtnDialog();
                break;
            case R.id.btn_two_right:                        //确认删除
                DialogUtil.stopTwoBtnDialog();

                // The selection and all flags are cleared before submitting, so the diff treats
                // every original slot as removed. For example, if the original slots are A and B,
                // the submit sends delList [A, B], an empty addList and an empty allList.
                selectedTimeMap.clear();
                selectedTimeAdapter.replaceAll(new ArrayList(selectedTimeMap.values()));
                tvSelectNotData.setVisibility(View.VISIBLE);
                ircSelectedTime.setVisibility(View.GONE);
                unselectTimeAdapter.replaceAll(mPresenter.clearAllSelect(ableTimeList));

                submitScheduleData2Service("0");                    //只修改当天

                // Emptying both maps makes the cleared state the new baseline, so a further submit
                // would send no differences.
                selectedTimeMap.clear();
                originalTimeMap.clear();
                break;
            case R.id.tv_schedule_time_selected:            //取消已选择时间
                curUnselectText = ((TextView) v).getText().toString();
                selectedTimeMap.remove(curUnselectText);                                                        //集合移除
                ableTimeList.get(mPresenter.findIndexByDateTime(curUnselectText)).setIsSelect(false);     //待选集合移除选中状态
                unselectTimeAdapter.replaceAll(ableTimeList);                                               //更新待选集合
                selectedTimeAdapter.replaceAll(new ArrayList(selectedTimeMap.values()));                    //更新已选集合
                // When the last slot is removed, the empty lower grid is replaced by the no-data
                // hint.
                if (selectedTimeMap.size() == 0) {
                    tvSelectNotData.setVisibility(View.VISIBLE);
                    ircSelectedTime.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_del_select_time:                   //点击删掉已选时间
                // This relies on the item layout: the slot TextView must be child 0 of the icon's
                // parent RelativeLayout, or the cast and the text lookup fail.
                curUnselectText = ((TextView) ((RelativeLayout) v.getParent()).getChildAt(0)).getText().toString();
                selectedTimeMap.remove(curUnselectText);                                                        //集合移除
                ableTimeList.get(mPresenter.findIndexByDateTime(curUnselectText)).setIsSelect(false);     //待选集合移除选中状态
                unselectTimeAdapter.replaceAll(ableTimeList);                                               //更新待选集合
                selectedTimeAdapter.replaceAll(new ArrayList(selectedTimeMap.values()));                    //更新已选集合
                if (selectedTimeMap.size() == 0) {
                    tvSelectNotData.setVisibility(View.VISIBLE);
                    ircSelectedTime.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_schedule_time_unsel:               //点击选择时间，并添加到已选队列
                curUnselectText = ((TextView) v).getText().toString();
                // Tapping a slot that is already chosen puts the same key again, so nothing
                // changes. A slot can only be deselected from the lower grid.
                ableTimeList.get(mPresenter.findIndexByDateTime(curUnselectText)).setIsSelect(true);    //更新所有集合中已选状态
                unselectTimeAdapter.replaceAll(ableTimeList);                                               //更新待选集合
                selectedTimeMap.put(curUnselectText, curUnselectText);                                          //添加到当前集合
                selectedTimeAdapter.replaceAll(new ArrayList(selectedTimeMap.values()));                //更新已选队列
                // Any selection is non-empty here, so the lower grid is always shown.
                tvSelectNotData.setVisibility(View.GONE);
                ircSelectedTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*
    * 向服务器提交排班数据（只修改当前时间/选在一周）
    * */
    private void submitScheduleData2Service(String submitDayCount) {
        // allList sends the full current selection alongside the two difference lists.
        List<String> addList = new ArrayList<>(), delList = new ArrayList<>(), allList = new ArrayList<>();
        allList.addAll(selectedTimeMap.values());

        TestLogUtils.i("日期提交测试，原始数据有：" + originalTimeMap.size() + "条");
        TestLogUtils.i("日期提交测试，总数据有：" + selectedTimeMap.size() + "条");

        //获取移除的时间集合
        List<String> tempList = new ArrayList<>(originalTimeMap.values());
        Map<String, String> tempMap = new TreeMap<>(selectedTimeMap);
        List<String> list = new ArrayList<>(tempMap.values());
        // Every current slot is removed from a copy of the originals, so what remains was saved
        // before and is now deselected. For example, original {A, B} and selected {B, C} give a
        // delList of [A].
        for (int i = 0; i < list.size(); i++) {
            tempList.remove(list.get(i));
        }
        delList.addAll(tempList);
        TestLogUtils.i("日期提交测试，要删除的有：" + delList.size() + "条");

        //获取添加的时间集合
        tempMap.clear();
        tempMap.putAll(selectedTimeMap);
        List<String> list1 = new ArrayList<>(originalTimeMap.values());

        // Every original slot is removed from a copy of the selection, so what remains is newly
        // chosen. With the same example the addList is [C].
        for (int j = 0; j < list1.size(); j++) {
            tempMap.remove(list1.get(j));
        }
        addList.addAll(tempMap.values());
        TestLogUtils.i("日期提交测试，要添加的有：" + addList.size() + "条");
        String dateStr = getIntent().getStringExtra("date");
        // On success the presenter answers through returnSubmitResult.
        mPresenter.obtainSubmitSchedulData(CacheUtils.getNimAccount(mContext), "1", dateStr, delList, addList, allList, submitDayCount);             //提交排班数据
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Every error message from the presenter is shown as a toast.
        ToastUitl.show(msg, 2);
    }


    /*拿到已选择日期*/
    @Override
    public void returnTimeDateResult(List<String> list) {
        // The null check sits in the loop condition, so a null reply is treated like an empty list
        // and the hint is shown.
        for (int i = 0; list != null && i < list.size(); i++) {
            originalTimeMap.put(list.get(i), list.get(i));                         //初始化原始值
            selectedTimeMap.put(list.get(i), list.get(i));                         //初始化当前值
            // Each returned slot is expected to match a slot text in ableTimeList, because its
            // index is looked up from that text.
            ableTimeList.get(mPresenter.findIndexByDateTime(list.get(i))).setIsSelect(true);
        }
        unselectTimeAdapter.replaceAll(ableTimeList);
        // The hint and the lower grid are switched from the map size, so a reply with no saved
        // slots leaves the hint showing.
        if (selectedTimeMap.size() > 0) {
            selectedTimeAdapter.replaceAll(new ArrayList(selectedTimeMap.values()));
            ircSelectedTime.setVisibility(View.VISIBLE);
            tvSelectNotData.setVisibility(View.GONE);
        } else {
            ircSelectedTime.setVisibility(View.GONE);
            tvSelectNotData.setVisibility(View.VISIBLE);
        }
    }

    /*向服务器提交排班成功返回的接口*/
    @Override
    public void returnSubmitResult(BaseEntity entity) {
        ToastUitl.show("提交成功", 2);
        // The screen closes after the success toast, so the user leaves without further edits.
        finish();
    }
}
