package com.external.docutor.ui.scheduling.entity;

/** One 15-minute slot of a day's schedule ("HH:mm") and whether it is chosen. */
public class TimeSelectEntity {
    private String dateTime;
    private boolean isSelect;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
