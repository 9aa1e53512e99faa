/*
 * Loads the current user's schedule dates for the calendar. The account comes from CacheUtils, the
 * schedule type is fixed at "1", and the subscription is added to mRxManage. A reply with code "0"
 * becomes CalendarInfo entries for the view. Any other code, or a request error, shows an error
 * tip instead.
 */
package com.external.docutor.ui.scheduling.presenter;

import com.norreren.calendar.entity.CalendarInfo;
import com.external.docutor.ui.scheduling.contract.CalendarContract;
import com.external.docutor.ui.scheduling.entity.ScheduleEntity;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.DateUtils;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：日历OA控件层
 */

public class CalendarPresenter extends CalendarContract.Presenter{

    /**
     * Each returned date string is parsed with this pattern to get its year, month and day.
     */
    private final String          DATE_FORMAT = "yyyy-MM-dd";
    @Override
    public void obtainScheduleDates() {
        mRxManage.add(
                mModel.requestScheduleDates(CacheUtils.getNimAccount(mContext),"1")
                .subscribe(new RxSubscriber<ScheduleEntity>(mContext,false) {
                    @Override
                    protected void _onNext(ScheduleEntity scheduleEntity) {
                        // A new list is built for each reply, so an empty date list still reaches
                        // the view, as an empty list.
                        List<CalendarInfo> dates = new ArrayList<CalendarInfo>();
                        if (scheduleEntity.getCode().equals("0")){
                            for (int i = 0; i < scheduleEntity.getSchedulDatels().size(); i++) {
                                String itemStr = scheduleEntity.getSchedulDatels().get(i);
                                // The year, month and day are read from each date string.
                                dates.add(new CalendarInfo(DateUtils.getYearByDateStr(DATE_FORMAT,itemStr),
                                        DateUtils.getMonthByDateStr(DATE_FORMAT,itemStr),
                                        DateUtils.getDayByDateStr(DATE_FORMAT,itemStr),
                                        "11"));
                            }
                            mView.returnScheduleDates(dates);
                        } else {
                            // A non-zero code shows the server's message exactly as it arrives.
                            mView.showErrorTip(scheduleEntity.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                })
        );
    }
}
