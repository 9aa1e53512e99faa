/*
 * A Gson-mapped response holding chat history pulled from the backend. The "size" key becomes a
 * text count, and "msgls" becomes a list of NimMessageBody entries, one per message. Each entry's
 * "body" object is kept as an org.json JSONObject through JsonBodyAdapter, which converts between
 * Gson's token stream and JSON text. The last five fields of NimMessageBody have no
 * @SerializedName, so with default Gson settings they match JSON keys with the same Java names and
 * stay null when those keys are absent.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>Description</h3>
 * 后台拉取NIM聊天历史记录实体类
 */
public class ChatRoomEntity extends BaseEntity {

    /**
     * Kept as the server's text and never checked against the size of nimLs.
     */
    @SerializedName("size")
    private String msgCount;

    /**
     * Null when the response has no msgls key; callers must check for null before iterating.
     */
    @SerializedName("msgls")
    private List<NimMessageBody> nimLs;

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public List<NimMessageBody> getNimLs() {
        return nimLs;
    }

    public void setNimLs(List<NimMessageBody> nimLs) {
        this.nimLs = nimLs;
    }

    /**
     * Prints the count and each element's own toString.
     */
    @Override
    public String toString() {
        return "ChatRoomEntity{" +
                "msgCount='" + msgCount + '\'' +
                ", nimLs=" + nimLs +
                '}';
    }


    /**
     * Nim会话历史记录Bean
     */
    public static class NimMessageBody {
        //NIM消息ID
        @SerializedName("msgid")
        private String nimMegId;

        //消息发送方
        @SerializedName("from")
        private String fromAccount;

        /**
         * Maps to the from_name key, next to the from account.
         */
        @SerializedName("from_name")
        private String fromName;

        /**
         * Stored as the server's text, with no parsing into a time value.
         */
        @SerializedName("sendtime")
        private String sendTime;

        //消息类型
        @SerializedName("type")
        private String msgType;

        //实际自定义消息体
        @SerializedName("body")
        @JsonAdapter(JsonBodyAdapter.class)
        private JSONObject customMsgBody;

        //消息源所属人
        private String msgFrom;

        private String avatar;

        //预约时间
        private String appointTime;

        //咨询状态
        private String recordStatus;
        //订单颗粒度
        private String orderStatus;

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMsgFrom() {
            return msgFrom;
        }

        public void setMsgFrom(String msgFrom) {
            this.msgFrom = msgFrom;
        }

        public String getNimMegId() {
            return nimMegId;
        }

        public void setNimMegId(String nimMegId) {
            this.nimMegId = nimMegId;
        }

        public String getFromAccount() {
            return fromAccount;
        }

        public void setFromAccount(String fromAccount) {
            this.fromAccount = fromAccount;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        /**
         * Returns the stored JSONObject itself, so changes made by the caller show up in this
         * entity.
         */
        public JSONObject getCustomMsgBody() {
            return customMsgBody;
        }

        public void setCustomMsgBody(JSONObject customMsgBody) {
            this.customMsgBody = customMsgBody;
        }

        /**
         * The body prints through JSONObject.toString as compact JSON text.
         */
        @Override
        public String toString() {
            return "NimMessageBody{" +
                    "nimMegId='" + nimMegId + '\'' +
                    ", fromAccount='" + fromAccount + '\'' +
                    ", fromName='" + fromName + '\'' +
                    ", sendTime='" + sendTime + '\'' +
                    ", msgType='" + msgType + '\'' +
                    ", customMsgBody=" + customMsgBody +
                    ", msgFrom='" + msgFrom + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", appointTime='" + appointTime + '\'' +
                    ", recordStatus='" + recordStatus + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    '}';
        }
    }


    /**
     * Reads and writes a body through its JSON text: a JSONObject has no fields of its own for
     * Gson to fill.
     */
    public static class JsonBodyAdapter extends TypeAdapter<JSONObject> {
        /**
         * Writing goes through the object's JSON text because JSONObject exposes no fields that
         * Gson could serialize.
         */
        @Override
        public void write(JsonWriter out, JSONObject value) throws IOException {
            // jsonValue inserts the text as-is, so the body is written as a nested object, not as
            // an escaped string.
            out.jsonValue(value.toString());
        }

        /**
         * Reading parses the next JSON value into a Gson tree, turns it back into text, and builds
         * a JSONObject from that text.
         */
        @Override
        public JSONObject read(JsonReader in) throws IOException {
            try {
                // For example, {"k":1} becomes a JSONObject with key k set to 1. A body that is an
                // array or a plain string makes the JSONObject constructor throw JSONException.
                return new JSONObject(JsonParser.parseReader(in).toString());
            } catch (JSONException e) {
                // Rethrowing as JsonSyntaxException lets the failure surface as an ordinary Gson
                // parse error from fromJson.
                throw new JsonSyntaxException(e);
            }
        }
    }
}
