/*
 * Holds one page of text-and-image consultation sessions parsed by Gson: customerls is the list of
 * sessions, and the two count keys give totals for paging. Each Customerls entry describes one
 * patient (name, avatar, region, coordinates, phone, account, WeChat openid and other profile
 * keys) together with the latest question and the session's start and last-message times. Every
 * field stays a string. unreadCount carries no @SerializedName, so Gson fills it only from a key
 * spelled exactly unreadCount; otherwise it gets its value from setUnreadCount.
 */
package com.external.docutor.ui.main.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 图文咨询列表实体类
 */
public class ImageTextListEntity extends BaseEntity implements Serializable {

    /**
     * This is null when the response has no customerls key. Gson builds each element with
     * Customerls' implicit no-argument constructor and then sets the annotated fields by
     * reflection.
     */
    @SerializedName("customerls")
    private List<Customerls> customerls;
    /**
     * Counts arrive as strings. Nothing here keeps them consistent with the size of the list on
     * this page, so a caller should check them against the list before relying on them for paging.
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
        // The list is embedded through List.toString, which prints each session's own toString; a
        // null list prints as null.
        return "ImageTextListEntity{" +
                "customerls=" + customerls +
                ", allCount='" + allCount + '\'' +
                ", allPageCount='" + allPageCount + '\'' +
                '}';
    }

    /**
     * Unlike the appointment rows in the other entities, this row takes the patient's display name
     * from key name and the account from key username, rather than from nickname and accountid.
     */
    public static class Customerls implements Serializable {

        @SerializedName("name")
        private String userNice;//昵称
        @SerializedName("headurl")
        private String userHeadUrl;//头像
        @SerializedName("province")
        private String userProvince;//所在省
        @SerializedName("city")
        private String userCity;//所在市/县
        @SerializedName("district")
        private String userDistrict;//所在区
        /**
         * Coordinates stay as text. Parse them, for example with Double.parseDouble, before any
         * distance calculation, and expect null when the key is missing.
         */
        @SerializedName("longitude")
        private String userLog;//经度
        @SerializedName("latitude")
        private String userLat;//纬度
        @SerializedName("phone")
        private String userPhone;//手机号
        @SerializedName("username")
        private String userAccount;//患者账号
        @SerializedName("openid")
        private String userWechatOpenid;//微信openid
        @SerializedName("source")
        private String userSource;//用户来源
        @SerializedName("version")
        private String userVersion;//APP版本号
        @SerializedName("ptid")
        private String userPtid;//用户ptid
        /**
         * The blacklist state is a raw string. No boolean view is offered, so callers compare the
         * text themselves.
         */
        @SerializedName("black_status")
        private String userBlackStatus;//	是否在黑名单
        @SerializedName("textquestion")
        private String userQuestion;//	最新提问简述
        /**
         * Both times are stored exactly as sent, so sorting sessions by recency means parsing
         * userEndtime in the server's format first.
         */
        @SerializedName("starttime")
        private String userStartTime;//	图文咨询开启时间
        @SerializedName("endtime")
        private String userEndtime;//	最新一条消息的时间
        /**
         * This field has no JSON annotation, so it is normally null after parsing until
         * setUnreadCount assigns a value, for example "3" for three unread messages.
         */
        private String unreadCount;

        public String getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(String unreadCount) {
            this.unreadCount = unreadCount;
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

        public String getUserProvince() {
            return userProvince;
        }

        public void setUserProvince(String userProvince) {
            this.userProvince = userProvince;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserDistrict() {
            return userDistrict;
        }

        public void setUserDistrict(String userDistrict) {
            this.userDistrict = userDistrict;
        }

        public String getUserLog() {
            return userLog;
        }

        public void setUserLog(String userLog) {
            this.userLog = userLog;
        }

        public String getUserLat() {
            return userLat;
        }

        public void setUserLat(String userLat) {
            this.userLat = userLat;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserWechatOpenid() {
            return userWechatOpenid;
        }

        public void setUserWechatOpenid(String userWechatOpenid) {
            this.userWechatOpenid = userWechatOpenid;
        }

        public String getUserSource() {
            return userSource;
        }

        public void setUserSource(String userSource) {
            this.userSource = userSource;
        }

        public String getUserVersion() {
            return userVersion;
        }

        public void setUserVersion(String userVersion) {
            this.userVersion = userVersion;
        }

        public String getUserPtid() {
            return userPtid;
        }

        public void setUserPtid(String userPtid) {
            this.userPtid = userPtid;
        }

        public String getUserBlackStatus() {
            return userBlackStatus;
        }

        public void setUserBlackStatus(String userBlackStatus) {
            this.userBlackStatus = userBlackStatus;
        }

        public String getUserQuestion() {
            return userQuestion;
        }

        public void setUserQuestion(String userQuestion) {
            this.userQuestion = userQuestion;
        }

        public String getUserStartTime() {
            return userStartTime;
        }

        public void setUserStartTime(String userStartTime) {
            this.userStartTime = userStartTime;
        }

        public String getUserEndtime() {
            return userEndtime;
        }

        public void setUserEndtime(String userEndtime) {
            this.userEndtime = userEndtime;
        }

        @Override
        public String toString() {
            // Prints every field including unreadCount, which shows in a log whether a count was
            // attached after parsing.
            return "Customerls{" +
                    "userAccount='" + userAccount + '\'' +
                    ", userNice='" + userNice + '\'' +
                    ", userHeadUrl='" + userHeadUrl + '\'' +
                    ", userProvince='" + userProvince + '\'' +
                    ", userCity='" + userCity + '\'' +
                    ", userDistrict='" + userDistrict + '\'' +
                    ", userLog='" + userLog + '\'' +
                    ", userLat='" + userLat + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", userWechatOpenid='" + userWechatOpenid + '\'' +
                    ", userSource='" + userSource + '\'' +
                    ", userVersion='" + userVersion + '\'' +
                    ", userPtid='" + userPtid + '\'' +
                    ", userBlackStatus='" + userBlackStatus + '\'' +
                    ", userQuestion='" + userQuestion + '\'' +
                    ", userStartTime='" + userStartTime + '\'' +
                    ", userEndtime='" + userEndtime + '\'' +
                    ", unreadCount='" + unreadCount + '\'' +
                    '}';
        }
    }


}
