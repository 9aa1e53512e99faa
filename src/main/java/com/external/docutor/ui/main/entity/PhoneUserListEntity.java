/*
 * Holds one page of consultation orders parsed by Gson: the customerls list plus all_count and
 * all_page_count, with code and msg inherited from BaseEntity. Each Customerls row combines the
 * appointment keys it shares with FaceConsultEntity.Customerls (fa_id, order_id, accountid,
 * nickname, headurl, appointdate, both statuses and both phones) with start and end times, the
 * question text, a question picture and the patient's name, sex and age. Every value is kept as a
 * string, and the getters return it unchanged.
 */
package com.external.docutor.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class PhoneUserListEntity extends BaseEntity implements Parcelable {

    public static final Creator<PhoneUserListEntity> CREATOR = new Creator<PhoneUserListEntity>() {
        @Override
        public PhoneUserListEntity createFromParcel(Parcel in) {
            return new PhoneUserListEntity(in);
        }

        @Override
        public PhoneUserListEntity[] newArray(int size) {
            return new PhoneUserListEntity[size];
        }
    };

    /**
     * Both counts are kept as text. Callers parse them, for example Integer.parseInt on
     * all_page_count, and must allow for null when the key is missing.
     */
    @SerializedName("all_count")
    private String allCount;
    @SerializedName("all_page_count")
    private String allPageCount;
    /**
     * Gson leaves this null when the key is absent and gives an empty list for an empty array;
     * toString reports these two cases differently.
     */
    @SerializedName("customerls")
    private List<Customerls> customerls;

    protected PhoneUserListEntity(Parcel in) {
    }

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

    public static Creator<PhoneUserListEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // The output has three forms depending on the list. A null list prints customerls=null,
        // and an empty list prints customerls=size0. Otherwise the entries' toString values are
        // joined with no separator, so two rows give Customerls{...}Customerls{...}. The two
        // counts are never printed.
        String s;

        if (customerls != null) {
            if (customerls.size() > 0) {
                String ss = "";
                for (int i = 0; i < customerls.size(); i++) {
                    ss = ss + customerls.get(i).toString();
                }
                s = "PhoneUserListEntity{" +
                        "code=" + code +
                        ", msg=" + msg +
                        ",customerls=" + ss +
                        '}';
            } else {
                s = "PhoneUserListEntity{" +
                        "code=" + code +
                        ", msg=" + msg +
                        ",customerls=" + "size0" +
                        '}';
            }
        } else {
            s = "PhoneUserListEntity{" +
                    "code=" + code +
                    ", msg=" + msg +
                    ",customerls=" + "null" +
                    '}';
        }
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters. Gson binds them by reflection either way.
     */
    public static class Customerls implements Serializable {

        @SerializedName("fa_id")
        String faId;
        @SerializedName("order_id")
        String orderId;
        @SerializedName("accountid")
        String accountId;
        @SerializedName("nickname")
        String userName;
        @SerializedName("headurl")
        String headUrl;
        @SerializedName("appointdate")
        String appointDate;
        @SerializedName("contact_phone")
        String userPhone;
        @SerializedName("order_status")
        String orderStatus;
        @SerializedName("record_status")
        String recordStatus;
        /**
         * starttime and endtime are not read by the face-to-face row type; here they are kept as
         * raw strings in whatever format the server sends.
         */
        @SerializedName("starttime")
        String startTime;
        @SerializedName("endtime")
        String endTime;
        @SerializedName("doc_phone")
        String docPhone;
        /**
         * The question text and the patient's name, sex and age are stored exactly as sent. ptage
         * is a string, so an age such as "35" needs parsing before any numeric use.
         */
        @SerializedName("question")
        String question;
        @SerializedName("ptname")
        String ptName;
        @SerializedName("ptsex")
        String ptSex;
        @SerializedName("ptage")
        String ptAge;
        /**
         * question_pic maps to one string field, so whatever value the key holds is kept whole and
         * left to the caller to interpret.
         */
        @SerializedName("question_pic")
        String questionPic;

        public String getQuestionPic() {
            return questionPic;
        }

        public void setQuestionPic(String questionPic) {
            this.questionPic = questionPic;
        }

        public String getFaId() {
            return faId;
        }

        public void setFaId(String faId) {
            this.faId = faId;
        }

        public String getDocPhone() {
            return docPhone;
        }

        public void setDocPhone(String docPhone) {
            this.docPhone = docPhone;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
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

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public void setAppointDate(String appointDate) {
            this.appointDate = appointDate;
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

        @Override
        public String toString() {
            // Prints all seventeen fields. The order differs from the declaration order only in
            // that userPhone comes after docPhone.
            return "Customerls{" +
                    "faId='" + faId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", appointDate='" + appointDate + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", recordStatus='" + recordStatus + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", docPhone='" + docPhone + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", question='" + question + '\'' +
                    ", ptName='" + ptName + '\'' +
                    ", ptSex='" + ptSex + '\'' +
                    ", ptAge='" + ptAge + '\'' +
                    ", questionPic='" + questionPic + '\'' +
                    '}';
        }
    }
}
