/*
 * Fetches the dates on which an account has schedules. It builds a query URL on the host from
 * ApiConstants.getHost(4), the same index passed to Api.getDefault. It logs the parsed
 * ScheduleEntity and returns the observable with RxSchedulers.io_main applied, so the presenter
 * only subscribes.
 */
package com.external.docutor.ui.scheduling.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.scheduling.contract.CalendarContract;
import com.external.docutor.ui.scheduling.entity.ScheduleEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功能：日历OA数据层
 */

public class CalendarModel implements CalendarContract.Model {
    @Override
    public Observable<ScheduleEntity> requestScheduleDates(String userId, String scheduleType) {
        return Api.getDefault(4)
                .getScheduleDates(
                        Api.getCacheControl(),
                        ApiConstants.getHost(4)+
                                "scheduldate?kf_account="+userId+"&schedul_type="+scheduleType

                ).map(new Func1<ScheduleEntity, ScheduleEntity>() {
                    @Override
                    public ScheduleEntity call(ScheduleEntity scheduleEntity) {
                        TestLogUtils.i("看看我的时间数据是啥："+scheduleEntity.toString());
                        return scheduleEntity;
                    }
                })
                .compose(RxSchedulers.<ScheduleEntity>io_main());
    }
}
