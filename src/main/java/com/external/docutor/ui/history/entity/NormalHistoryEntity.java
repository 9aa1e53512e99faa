/*
 * Describes the JSON body of the normal consultation history response so Gson can fill it. The
 * top-level object carries the inherited code and msg, two paging totals and a list of
 * NormalCustomerLs rows. HistoryModel.requestNormalHistoryList emits this object, and
 * HistoryPresenter passes only getCustomerLs() on to the view, so the totals are read only by code
 * that holds the whole entity. Every field is a String, including the counts, so any numeric use
 * needs parsing by the caller.
 */
package com.external.docutor.ui.history.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;

public class NormalHistoryEntity extends BaseEntity {

    /**
     * The all_count and all_page_count values are kept as text; a key missing from the JSON leaves
     * its field null rather than zero, because Gson sets only the fields that are present.
     */
    @SerializedName("all_count")
    String allCount;
    @SerializedName("all_page_count")
    String allPageCount;
    /**
     * Gson fills this from the "customerls" array; if that key is absent it stays null, and
     * HistoryPresenter forwards that null unchanged to the view.
     */
    @SerializedName("customerls")
    List<NormalCustomerLs> customerLs;

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getAllPageCount() {
        return allPageCount;
    }

    public void setAllPageCount(String allPageCount) {
        this.allPageCount = allPageCount;
    }

    /**
     * Returns the stored list reference itself, so any change the view makes to it is seen through
     * this entity too.
     */
    public List<NormalCustomerLs> getCustomerLs() {
        return customerLs;
    }

    public void setCustomerLs(List<NormalCustomerLs> customerLs) {
        this.customerLs = customerLs;
    }

    /**
     * Builds a debug string that also shows code and msg, which are read directly from BaseEntity
     * rather than declared here.
     */
    @Override
    public String toString() {
        return "PhoneHistoryEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", allCount='" + allCount + '\'' +
                ", allPageCount='" + allPageCount + '\'' +
                ", customerLs=" + customerLs +
                '}';
    }

    public static class NormalCustomerLs {
        @SerializedName("recordid")
        String recordId;
        /**
         * The JSON key "accountid" lands in userAccount and "account_name" in userNice; a Java
         * field can be renamed only while its annotation keeps the original key.
         */
        @SerializedName("accountid")
        String userAccount;
        @SerializedName("account_name")
        String userNice;
        @SerializedName("kf_account")
        String kfAccount;
        @SerializedName("textquestion")
        String textQuestion;
        @SerializedName("ptname")
        String ptName;
        @SerializedName("ptsex")
        String ptSex;
        @SerializedName("ptage")
        String ptAge;
        /**
         * The starttime and start_datetime values are two separate keys held in two fields;
         * neither is derived from the other in this class.
         */
        @SerializedName("starttime")
        String startTime;
        @SerializedName("start_datetime")
        String startDateTime;
        @SerializedName("endtime")
        String endTime;
        /**
         * The eval_val and eval_text values are stored exactly as received; no parsing or range
         * check happens here.
         */
        @SerializedName("eval_val")
        String evalVal;
        @SerializedName("eval_text")
        String evalText;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserNice() {
            return userNice;
        }

        public void setUserNice(String userNice) {
            this.userNice = userNice;
        }

        public String getKfAccount() {
            return kfAccount;
        }

        public void setKfAccount(String kfAccount) {
            this.kfAccount = kfAccount;
        }

        public String getTextQuestion() {
            return textQuestion;
        }

        public void setTextQuestion(String textQuestion) {
            this.textQuestion = textQuestion;
        }

        public String getPtName() {
            return ptName;
        }

        public void setPtName(String ptName) {
            this.ptName = ptName;
        }

        public String getPtSex() {
            return ptSex;
        }

        public void setPtSex(String ptSex) {
            this.ptSex = ptSex;
        }

        public String getPtAge() {
            return ptAge;
        }

        public void setPtAge(String ptAge) {
            this.ptAge = ptAge;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public void setStartDateTime(String startDateTime) {
            this.startDateTime = startDateTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEvalVal() {
            return evalVal;
        }

        public void setEvalVal(String evalVal) {
            this.evalVal = evalVal;
        }

        public String getEvalText() {
            return evalText;
        }

        public void setEvalText(String evalText) {
            this.evalText = evalText;
        }

        /**
         * Prints every row field; a null field appears as the text null, because string
         * concatenation converts null that way.
         */
        @Override
        public String toString() {
            return "PhoneCustomerLs{" +
                    "recordId='" + recordId + '\'' +
                    ", userAccount='" + userAccount + '\'' +
                    ", userNice='" + userNice + '\'' +
                    ", kfAccount='" + kfAccount + '\'' +
                    ", textQuestion='" + textQuestion + '\'' +
                    ", ptName='" + ptName + '\'' +
                    ", ptSex='" + ptSex + '\'' +
                    ", ptAge='" + ptAge + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", startDateTime='" + startDateTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", evalVal='" + evalVal + '\'' +
                    ", evalText='" + evalText + '\'' +
                    '}';
        }
    }
}
