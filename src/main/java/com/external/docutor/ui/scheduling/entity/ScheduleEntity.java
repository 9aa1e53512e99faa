/*
 * Holds the reply of the schedule-dates query. The JSON field scheduldatels becomes a list of date
 * strings, next to the code and message inherited from BaseEntity that the presenter checks.
 */
package com.external.docutor.ui.scheduling.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;

/**
 * 功能：查询排班日期
 */

public class ScheduleEntity extends BaseEntity{

    @SerializedName("scheduldatels")
    private List<String> schedulDatels;

    public List<String> getSchedulDatels() {
        return schedulDatels;
    }

    public void setSchedulDatels(List<String> schedulDatels) {
        this.schedulDatels = schedulDatels;
    }

    @Override
    public String toString() {
        return "ScheduleEntity{" +
                "schedulDatels=" + schedulDatels +
                '}';
    }
}
