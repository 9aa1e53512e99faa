/*
 * A Gson-mapped page of quick-reply entries. It holds the total count and the page count as text,
 * and the "ls" array becomes FastReplyLs items. Each item carries an id, a label, the reply text,
 * an order value, and a kf value that is either "sys" or a doctor account.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>Description</h3>
 * 获取顾快速回复内容 实体类
 */
public class FastReplyEntity extends BaseEntity implements Serializable {

    /**
     * Sent as text, so callers must parse it to get a number.
     */
    @SerializedName("all_count")
    private String allCount;

    /**
     * Sent as text; callers compare the page they requested against this value to know whether
     * more pages exist.
     */
    @SerializedName("all_page_count")
    private String allPageCount;

    /**
     * Null when the ls key is missing from the response.
     */
    @SerializedName("ls")
    private List<FastReplyLs> replys;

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

    public List<FastReplyLs> getReplys() {
        return replys;
    }

    public void setReplys(List<FastReplyLs> replys) {
        this.replys = replys;
    }

    /**
     * Also prints the code and msg fields inherited from BaseEntity.
     */
    @Override
    public String toString() {
        return "FastReplyEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", allCount='" + allCount + '\'' +
                ", allPageCount='" + allPageCount + '\'' +
                ", replys=" + replys +
                '}';
    }

    /**
     * One quick-reply row; its label is what gets shown and its content is what gets sent.
     */
    public static class FastReplyLs {

        //快速回复编号
        @SerializedName("lmid")
        private String lmId;

        //快速回复内容标签名
        @SerializedName("name")
        private String tagName;

        //快速回复内容
        @SerializedName("content")
        private String tagContent;

        /**
         * Stored as text. Sorting by it must first parse the value to a number, because as strings
         * "10" sorts before "9".
         */
        @SerializedName("order")
        private String tagOrder;

        //kf/sys
        @SerializedName("kf")
        private String kfOrSys;
        /**
         * Returns the reply's id exactly as the server sent it.
         */
        public String getLmId() {
            return lmId;
        }

        public void setLmId(String lmId) {
            this.lmId = lmId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public String getTagOrder() {
            return tagOrder;
        }

        public void setTagOrder(String tagOrder) {
            this.tagOrder = tagOrder;
        }

        public String getKfOrSys() {
            return kfOrSys;
        }

        public void setKfOrSys(String kfOrSys) {
            this.kfOrSys = kfOrSys;
        }

        /**
         * Prints all five fields of the row.
         */
        @Override
        public String toString() {
            return "FastReplyLs{" +
                    "lmId='" + lmId + '\'' +
                    ", tagName='" + tagName + '\'' +
                    ", tagContent='" + tagContent + '\'' +
                    ", tagOrder='" + tagOrder + '\'' +
                    ", kfOrSys='" + kfOrSys + '\'' +
                    '}';
        }
    }
}
