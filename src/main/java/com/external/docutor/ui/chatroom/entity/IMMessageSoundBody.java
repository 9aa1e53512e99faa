/*
 * Gson target for an audio attachment, mapping "url" and "dur" onto two fields.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;

/** Body of a voice message: the IM audio attachment's JSON, "dur" in milliseconds. */
public class IMMessageSoundBody {
    @SerializedName("url")
    private String soundUrl;
    /**
     * Stays 0 when the JSON has no "dur", because Gson leaves absent fields at their default.
     */
    @SerializedName("dur")
    private int timeSize;

    public String getSoundUrl() {
        return soundUrl;
    }

    public int getTimeSize() {
        return timeSize;
    }
}
