/*
 * Gson target for a text body; textMsg stays null when "msg" is absent.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;

/** Body of a text message: {"msg": text}. */
public class IMMessageTextBody {
    @SerializedName("msg")
    private String textMsg;

    public String getTextMsg() {
        return textMsg;
    }
}
