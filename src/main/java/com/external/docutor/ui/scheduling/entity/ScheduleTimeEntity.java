/*
 * Holds the reply of the schedule-times query. The JSON field schedulls becomes a list of time
 * strings for one date, next to the inherited code and message.
 */
package com.external.docutor.ui.scheduling.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;

/**
 * 功能：排班时间
 */

public class ScheduleTimeEntity extends BaseEntity {

    /**
     * Only the JSON name differs from ScheduleEntity; the Java field and accessors share its
     * names.
     */
    @SerializedName("schedulls")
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
