/*
 * Serves as a NIM SDK message attachment whose body is a small JSON object with type, content and
 * nimMessageId. toJson writes each non-empty field and then calls save. The String constructor
 * parses a payload back through fromJson, which calls load. Both hooks are empty here, and because
 * they are protected a subclass can override them to write and read its own keys.
 */
package com.external.docutor.ui.main.entity;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public class NimCustomEntity implements MsgAttachment {
    protected String type;
    protected String content; // 内容
    protected String nimMessageId;

    public NimCustomEntity() {
    }

    /**
     * fromJson swallows every exception, so a malformed payload gives an object whose fields are
     * null, or only partly set, instead of an error.
     */
    public NimCustomEntity(String data) {
        fromJson(data);
    }

    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNimMessageId() {
        return nimMessageId;
    }

    public void setNimMessageId(String nimMessageId) {
        this.nimMessageId = nimMessageId;
    }

    protected void save(JSONObject json) {
    }

    protected void load(JSONObject json) {
    }

    @Override
    public String toJson(boolean send) {
        // Empty or null fields are left out rather than written as empty strings, so when the
        // payload is parsed later, optString returns an empty string for them.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }
            if (!TextUtils.isEmpty(content)) {
                json.put("content", content);
            }
            if (!TextUtils.isEmpty(nimMessageId)) {
                json.put("nimMessageId", nimMessageId);
            }

            save(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void fromJson(String data) {
        Log.i("fromJson", data);
        try {
            JSONObject json = new JSONObject(data);
            type = json.optString("type");
            // content 本身是一段 JSON 时，从中取出 nimMessageId
            if (!json.optString("content").equals("")) {
                content = json.optString("content");
                // If content is not itself a JSON object, this throws. The catch below then keeps
                // content as text, leaves nimMessageId unset and skips load.
                JSONObject jscontent = new JSONObject(json.optString("content"));
                nimMessageId = jscontent.optString("nimMessageId");
            } else {
                content = data;
                nimMessageId = json.optString("nimMessageId");

            }
            load(json);
        } catch (Exception e) {

        }
    }

    @Override
    public String toString() {
        // Prints the three fields only; anything a subclass adds through save is not shown.
        return "{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", nimMessageId='" + nimMessageId + '\'' +
                '}';
    }
}
