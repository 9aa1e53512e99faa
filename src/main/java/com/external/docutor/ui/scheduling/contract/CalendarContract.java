/*
 * Declares the calendar screen's model, view and presenter roles. The presenter asks the model for
 * one account's schedule dates as a ScheduleEntity observable and passes them to the view as a
 * list of CalendarInfo entries.
 */
package com.external.docutor.ui.scheduling.contract;

import com.norreren.calendar.entity.CalendarInfo;
import com.external.docutor.ui.scheduling.entity.ScheduleEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 功能：日历OA控制层
 */

public interface CalendarContract {

    interface Model extends BaseModel {
        Observable<ScheduleEntity> requestScheduleDates(String userId, String scheduleType);
    }

    interface View extends BaseView{
        void returnScheduleDates(List<CalendarInfo> dates);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void obtainScheduleDates();
    }
}
