/*
 * Declares the schedule-details roles. The presenter fetches the time slots for one account, type
 * and date through the model. It also submits the deleted, added and full time lists, which the
 * model receives as JSON arrays together with the day value.
 */
package com.external.docutor.ui.scheduling.contract;

import com.external.docutor.ui.scheduling.entity.ScheduleTimeEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.List;

import org.json.JSONArray;

import rx.Observable;

/**
 * 功能：排班详情OA控制层
 */

public interface ScheduleDetailsContract {

    interface Model extends BaseModel {
        Observable<ScheduleTimeEntity> requestTimeDate2Service(String kfAccount, String type, String targetDate);
        Observable<BaseEntity> requestSubmitSchedulData2Service(String kfAccount, String type, String targetDate,
                                                                JSONArray delectTime,JSONArray addTime,JSONArray allTime,String day);
    }

    interface View extends BaseView{
        /**
         * Receives the time strings of one date, either fetched from the model or the list just
         * submitted.
         */
        void returnTimeDateResult(List<String> timeList);
        void returnSubmitResult(BaseEntity baseEntity);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void obtainTimeDate(String kfAccount, String type, String targetDate);

        /**
         * No list may be null, as the trailing note asks. After a successful submit the presenter
         * hands allTime back to the view.
         */
        public abstract void obtainSubmitSchedulData(String kfAccount, String type, String targetDate,
                                                     List<String> delectTime,List<String> addTime,//没有的时间传 new ArrayList<String>()
                                                     List<String> allTime,String day);
    }


}
