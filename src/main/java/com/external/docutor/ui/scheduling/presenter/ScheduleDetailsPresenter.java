/*
 * Drives the schedule-details screen. It fetches a date's time slots and submits changes; on
 * success it shows the submitted full list without fetching again. It also builds 60 quarter-hour
 * slots from 08:00 to 22:45 and records each slot's index in dateTimeMap. findIndexByDateTime
 * reads that map, so getDefTime must run before any lookup.
 */
package com.external.docutor.ui.scheduling.presenter;

import com.external.docutor.ui.scheduling.contract.ScheduleDetailsContract;
import com.external.docutor.ui.scheduling.entity.ScheduleTimeEntity;
import com.external.docutor.ui.scheduling.entity.TimeSelectEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 功能：排班控制层
 */

public class ScheduleDetailsPresenter extends ScheduleDetailsContract.Presenter{

    /**
     * Filled only by getDefTime. Maps a slot label to its index, for example "08:30" to 2.
     */
    private Map<String, Integer> dateTimeMap = new HashMap<String, Integer>();

    @Override
    public void obtainTimeDate(String kfAccount, String type, String targetDate) {
        mRxManage.add(mModel.requestTimeDate2Service(kfAccount,type,targetDate)
        .subscribe(new RxSubscriber<ScheduleTimeEntity>(mContext,false) {
            @Override
            protected void _onNext(ScheduleTimeEntity scheduleTimeEntity) {
                if (scheduleTimeEntity.getCode().equals("0")){
                    mView.returnTimeDateResult(scheduleTimeEntity.getSchedulDatels());
                } else {
                    mView.showErrorTip(scheduleTimeEntity.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void obtainSubmitSchedulData(String kfAccount, String type, String targetDate, List<String> delectTime,
                                        List<String> addTime, List<String> allTime, String day) {
        JSONArray delectArr = new JSONArray();
        JSONArray addArr = new JSONArray();
        JSONArray allArr = new JSONArray();
        // Loops as many times as the longest list and copies each list, in order, into its own
        // array. For example, sizes 2, 0 and 5 give five passes, two deletes, no adds and five
        // entries in the full array.
        for (int i = 0; (i < delectTime.size())||(i < addTime.size())||(i < allTime.size()); i++) {
            if (i < delectTime.size()) {
                delectArr.put(delectTime.get(i));
            }
            if (i < addTime.size()) {
                addArr.put(addTime.get(i));
            }

            if (i < allTime.size()) {
                allArr.put(allTime.get(i));
            }
        }

        mRxManage.add(
                mModel.requestSubmitSchedulData2Service(kfAccount,type,targetDate,delectArr,addArr,allArr,day)
                .subscribe(new RxSubscriber<BaseEntity>(mContext,false) {
                    @Override
                    protected void _onNext(BaseEntity baseEntity) {
                        if (baseEntity.getCode().equals("0")){
                            mView.returnSubmitResult(baseEntity);
                            // The view gets allTime as the day's slots, so the display matches
                            // what was sent without another request.
                            mView.returnTimeDateResult(allTime);
                        } else {
                            mView.showErrorTip(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }

    /**
     * 创建默认时刻表
     */
    public List<TimeSelectEntity> getDefTime(){
        Calendar calendar = Calendar.getInstance();
        // Only the time of day matters here: year, month and day are set to 0, and the start time
        // is 08:00:00.
        calendar.set(0,0,0,8,0,0);
        List<TimeSelectEntity> times = new ArrayList<TimeSelectEntity>();
        // Sixty 15-minute steps run from 08:00 to 22:45, because 59 × 15 minutes is 14 h 45 min
        // after the start.
        for (int i = 0; i < 60; i++) {
            TimeSelectEntity entity = new TimeSelectEntity();
            // Single-digit hours and minutes get a leading zero, so 8 becomes "08" and 0 becomes
            // "00", giving labels such as "08:00".
            String timeHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)).length() == 1 ? "0"+calendar.get(Calendar.HOUR_OF_DAY) : ""+calendar.get(Calendar.HOUR_OF_DAY);
            String timeMinute = String.valueOf(calendar.get(Calendar.MINUTE)).length() == 1 ? "0"+calendar.get(Calendar.MINUTE) : ""+calendar.get(Calendar.MINUTE);
            entity.setDateTime(timeHour+":"+timeMinute);
            entity.setIsSelect(false);
            times.add(entity);
            calendar.add(Calendar.MINUTE,15);
            // Calling getDefTime again rewrites the same keys with the same indices.
            dateTimeMap.put(entity.getDateTime(), i);
        }
        return times;
    }

    /**
     * 根据时间判断所在集合的位置
     */
    public int findIndexByDateTime(String targetTime){
        TestLogUtils.i("我传过来了什么？"+(targetTime==null? "null" : targetTime));
        // The time must be a label made by getDefTime. For any other value, including null, get
        // returns null, and unboxing that to int throws NullPointerException.
        return dateTimeMap.get(targetTime);
    }

    /**
     * 清空已经选择的状态
     */
    public List<TimeSelectEntity> clearAllSelect(List<TimeSelectEntity> targetList){
        // Resets every entry in place and returns the same list, so anyone holding the list sees
        // the change.
        for (int i = 0; i < targetList.size(); i++) {
            targetList.get(i).setIsSelect(false);
        }
        return targetList;
    }

}
