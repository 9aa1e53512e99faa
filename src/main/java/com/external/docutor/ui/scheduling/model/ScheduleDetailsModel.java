/*
 * Talks to the scheduling service about one date. One method builds a query URL on host 4 to read
 * that date's time slots. The other sends the deleted, added and full time arrays plus the day
 * value as a request body. Both log their input, pass the parsed reply through unchanged and apply
 * RxSchedulers.io_main before returning the observable.
 */
package com.external.docutor.ui.scheduling.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.scheduling.contract.ScheduleDetailsContract;
import com.external.docutor.ui.scheduling.entity.ScheduleTimeEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功能：排班详情OA数据层
 */

public class ScheduleDetailsModel extends BaseKitModel implements ScheduleDetailsContract.Model {
    @Override
    public Observable<ScheduleTimeEntity> requestTimeDate2Service(String kfAccount, String type, String targetDate) {
        // The same URL is built twice, once for the log line and once for the request. Keep both
        // in step when changing the path or parameters.
        TestLogUtils.i("***"+ApiConstants.getHost(4)+
                "schedul?kf_account="+kfAccount+"&schedul_type="+type+"&schedul_date="+targetDate);
        return Api.getDefault(4)
                .getScheduleTimes(
                        Api.getCacheControl(),
                        ApiConstants.getHost(4)+
                                "schedul?kf_account="+kfAccount+"&schedul_type="+type+"&schedul_date="+targetDate
                )
                .map(new Func1<ScheduleTimeEntity, ScheduleTimeEntity>() {
                    @Override
                    public ScheduleTimeEntity call(ScheduleTimeEntity scheduleTimeEntity) {
                        return scheduleTimeEntity;
                    }
                })
                .compose(RxSchedulers.<ScheduleTimeEntity>io_main());
    }

    @Override
    public Observable<BaseEntity> requestSubmitSchedulData2Service(String kfAccount, String type, String targetDate,
                                                                   JSONArray delectTime, JSONArray addTime, JSONArray allTime, String day) {
        // Calling toString here means delectTime and addTime must not be null. The presenter
        // passes arrays it has just created.
        TestLogUtils.i("排班测试，要删除的："+delectTime.toString()+"，要添加的："+addTime.toString());
        return Api.getDefault(4)
                .updateOrAddSchedule(
                        Api.getCacheControl(),
                        paramsCase2RequestBody(
                                "kf_account",kfAccount,
                                "schedul_type",type,
                                "schedul_date",targetDate,
                                "schedul_del",delectTime,
                                "schedul_add",addTime,
                                "schedul_all",allTime,
                                "schedul_day",day
                        )
                )
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity baseEntity) {
                        return baseEntity;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }
}
