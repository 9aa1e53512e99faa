/*
 * Gson target for an image attachment, whose "url" becomes imgUrl.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;

/** Body of a picture message: the IM image attachment's JSON. */
public class IMMessageImageBody {
    @SerializedName("url")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
