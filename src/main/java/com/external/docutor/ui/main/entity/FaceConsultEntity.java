/*
 * Holds one page of face-to-face consultation orders as Gson parses them from a JSON response: the
 * customerls list plus the total count and the page count. Each Customerls entry describes one
 * appointment: the patient, the date, two status codes, the doctor's phone, the fee and the
 * address, all kept as strings. No method converts or checks a value. Each getter returns exactly
 * what was parsed or last set, so a missing key shows up as null and callers must handle it.
 */
package com.external.docutor.ui.main.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 面对面咨询
 */
public class FaceConsultEntity extends BaseEntity implements Serializable {

    /**
     * Gson leaves this null when the customerls key is absent or null, and gives an empty list for
     * an empty JSON array, so test for both before iterating.
     */
    @SerializedName("customerls")
    private List<Customerls> customerls;
    /**
     * Both counts stay as the text received. A caller that pages must parse them, for example
     * Integer.parseInt on all_page_count, and must guard against null or non-numeric text.
     */
    @SerializedName("all_count")
    private String allCount;
    @SerializedName("all_page_count")
    private String allPageCount;

    public List<Customerls> getCustomerls() {
        return customerls;
    }

    public void setCustomerls(List<Customerls> customerls) {
        this.customerls = customerls;
    }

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

    @Override
    public String toString() {
        // The list is printed through List.toString, which calls each Customerls.toString, so a
        // logged page shows every entry's fields.
        return "ImageTextListEntity{" +
                "customerls=" + customerls +
                ", allCount='" + allCount + '\'' +
                ", allPageCount='" + allPageCount + '\'' +
                '}';
    }

    /**
     * One appointment row. Its keys fa_id to doc_phone and order_id are the same keys that
     * PhoneUserListEntity.Customerls reads, while totalfee and face_addr appear only here.
     */
    public static class Customerls implements Serializable {
        @SerializedName("fa_id")
        private String faId;//	约面对面咨询的id
        @SerializedName("accountid")
        private String userAccount;//患者账号
        @SerializedName("nickname")
        private String userNice;//昵称
        @SerializedName("headurl")
        private String userHeadUrl;//患者头像
        @SerializedName("appointdate")
        private String appointDate;//约面对面咨询日期
        @SerializedName("contact_phone")
        private String userPhone;//患者联系方式
        /**
         * order_status and record_status are two separate codes kept side by side. Nothing here
         * maps them to meanings, so any comparison is done by the caller on the raw string.
         */
        @SerializedName("order_status")
        private String orderStatus;//约面对面咨询状态
        @SerializedName("record_status")
        private String recordStatus;//面对面咨询状态
        @SerializedName("doc_phone")
        private String docPhone;//接单医生联系方式
        /**
         * The fee is kept as text, so arithmetic needs parsing first, for example new
         * BigDecimal(totalFee) for a value such as 12.50.
         */
        @SerializedName("totalfee")
        private String totalFee;//支付金额
        @SerializedName("face_addr")
        private String faceConsultAddr;//医生面对面咨询的地址
        /**
         * order_id and fa_id are separate keys held in separate fields, so code that looks up a
         * record must choose the identifier its request expects.
         */
        @SerializedName("order_id")
        private String orderId;

        public String getFaId() {
            return faId;
        }

        public void setFaId(String faId) {
            this.faId = faId;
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

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getDocPhone() {
            return docPhone;
        }

        public void setDocPhone(String docPhone) {
            this.docPhone = docPhone;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getFaceConsultAddr() {
            return faceConsultAddr;
        }

        public void setFaceConsultAddr(String faceConsultAddr) {
            this.faceConsultAddr = faceConsultAddr;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public String toString() {
            // Prints all twelve fields in declaration order except that orderId comes last, so a
            // log line includes the patient's phone and account along with the order values.
            return "Customerls{" +
                    "faId='" + faId + '\'' +
                    ", userAccount='" + userAccount + '\'' +
                    ", userNice='" + userNice + '\'' +
                    ", userHeadUrl='" + userHeadUrl + '\'' +
                    ", appointDate='" + appointDate + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", recordStatus='" + recordStatus + '\'' +
                    ", docPhone='" + docPhone + '\'' +
                    ", totalFee='" + totalFee + '\'' +
                    ", faceConsultAddr='" + faceConsultAddr + '\'' +
                    ", orderId='" + orderId + '\'' +
                    '}';
        }
    }


}
