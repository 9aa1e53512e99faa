/*
 * Gson-mapped response of the wait-list request. Besides the code and msg inherited from
 * BaseEntity, it carries a count and a list of waiting customers; each customer has an account, a
 * display name, an avatar URL, a time, and the message they are waiting with. Because the Java
 * names differ from the JSON keys, the SerializedName values alone decide the mapping: renaming a
 * field keeps parsing intact, but changing an annotation value breaks it.
 */
package com.external.docutor.ui.wait.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;

public class WaitListEntity extends BaseEntity {

    /**
     * The count arrives as a string and is never converted to a number here.
     */
    @SerializedName("waitings_num")
    private String waitingsNum;
    /**
     * If the response lacks the "waitings" key, Gson leaves this list null.
     */
    @SerializedName("waitings")
    private List<WaitingLs> waitingLs;

    public String getWaitingsNum() {
        return waitingsNum;
    }

    public void setWaitingsNum(String waitingsNum) {
        this.waitingsNum = waitingsNum;
    }

    public List<WaitingLs> getWaitingLs() {
        return waitingLs;
    }

    public void setWaitingLs(List<WaitingLs> waitingLs) {
        this.waitingLs = waitingLs;
    }

    @Override
    public String toString() {
        // The output includes the inherited code and msg along with this class's own fields.
        return "WaitListEntity{" +
                " code ='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", waitingsNum='" + waitingsNum + '\'' +
                ", waitingLs=" + waitingLs +
                '}';
    }

    /**
     * One waiting customer. The activity shows userNice and dateTime as row text and sends
     * userAccount as the customer account when submitting.
     */
    public static class WaitingLs {

        /**
         * The JSON "username" key holds the account used for submission, while "name" holds the
         * display name.
         */
        @SerializedName("username")
        private String userAccount;
        @SerializedName("name")
        private String userNice;
        /**
         * The avatar URL is parsed but not used by the list row.
         */
        @SerializedName("headurl")
        private String userHeadUrl;
        /**
         * The time is kept exactly as the server sends it and is displayed verbatim, with no
         * parsing.
         */
        @SerializedName("datetime")
        private String dateTime;
        @SerializedName("waiting_msg")
        private NimMessageBody waitingMsg;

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

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public NimMessageBody getWaitingMsg() {
            return waitingMsg;
        }

        public void setWaitingMsg(NimMessageBody waitingMsg) {
            this.waitingMsg = waitingMsg;
        }


        @Override
        public String toString() {
            return "WaitingLs{" +
                    "userAccount='" + userAccount + '\'' +
                    ", userNice='" + userNice + '\'' +
                    ", userHeadUrl='" + userHeadUrl + '\'' +
                    ", dateTime='" + dateTime + '\'' +
                    ", waitingMsg=" + waitingMsg +
                    '}';
        }
        /**
         * The message the customer sent while waiting. The list row shows only msgContent, which
         * comes from the "msg" key, and msgType is carried without being read.
         */
        public static class NimMessageBody {

            @SerializedName("msgtype")
            private String msgType;
            @SerializedName("msg")
            private String msgContent;

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            @Override
            public String toString() {
                return "NimMessageBody{" +
                        "msgType='" + msgType + '\'' +
                        ", msgContent='" + msgContent + '\'' +
                        '}';
            }
        }
    }

}
