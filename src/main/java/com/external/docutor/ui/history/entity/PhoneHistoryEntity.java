/*
 * Describes the phone consultation history response for Gson. It holds the inherited code and msg,
 * two paging totals and a list of PhoneCustomerLs rows, each carrying an order_id and status
 * fields. HistoryModel.requestPhoneHistoryList emits this object, and HistoryPresenter hands only
 * the row list to the view. Fields stay Strings as received, and getOrderStatus is the only
 * accessor that changes stored state.
 */
package com.external.docutor.ui.history.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;

/**
 * 1、电话咨询列表的 json 实体类
 */

public class PhoneHistoryEntity extends BaseEntity {

    /**
     * Both totals arrive as text and stay null when the response leaves them out.
     */
    @SerializedName("all_count")
    String allCount;
    @SerializedName("all_page_count")
    String allPageCount;
    /**
     * Filled from the "customerls" array; an absent key leaves it null, and HistoryPresenter
     * passes that null straight to resultPhoneHistoryList.
     */
    @SerializedName("customerls")
    List<PhoneCustomerLs> customerLs;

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

    public List<PhoneCustomerLs> getCustomerLs() {
        return customerLs;
    }

    public void setCustomerLs(List<PhoneCustomerLs> customerLs) {
        this.customerLs = customerLs;
    }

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

    /**
     * One phone consultation row. The keys "name" and "headurl" are bound to userName and
     * userHeadUrl through the annotations, not through the field names.
     */
    public static class PhoneCustomerLs {
        @SerializedName("order_id")
        String orderId;
        @SerializedName("accountid")
        String accountId;
        @SerializedName("name")
        String userName;
        @SerializedName("headurl")
        String userHeadUrl;
        /**
         * The appointment date and the start and end times are kept as raw strings; nothing here
         * parses them.
         */
        @SerializedName("appointdate")
        String appointDate;
        @SerializedName("order_status")
        String orderStatus;
        @SerializedName("record_status")
        String recordStatus;
        @SerializedName("starttime")
        String startTime;
        @SerializedName("endtime")
        String endTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public void setAppointDate(String appointDate) {
            this.appointDate = appointDate;
        }

        public String getOrderStatus() {
            // Replaces a missing status with the empty string and writes it back, so callers can
            // compare without a null check. Example: for a row whose JSON lacks order_status, this
            // returns "", and after the first call the field itself holds "".
            if (orderStatus == null) {
                orderStatus = "";
            }
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Unlike getOrderStatus, this can return null when record_status is absent.
         */
        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Reads the fields directly, so orderStatus prints as null until getOrderStatus has been
         * called once on the row.
         */
        @Override
        public String toString() {
            return "PhoneCustomerLs{" +
                    "orderId='" + orderId + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userHeadUrl='" + userHeadUrl + '\'' +
                    ", appointDate='" + appointDate + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", recordStatus='" + recordStatus + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }
}
