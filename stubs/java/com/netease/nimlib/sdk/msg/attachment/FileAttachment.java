/* Stand-in for the cloud IM service's client (com.netease.nimlib.sdk), which cannot be reached here: an in-process IM, written from the app's calls. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A file sent with a message; its url is the file's own URI, as no upload server is here. */
public class FileAttachment implements MsgAttachment {
    protected final String path;

    public FileAttachment(File file) {
        this.path = file.getAbsolutePath();
    }

    public String getUrl() {
        return new File(path).toURI().toString();
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("url", getUrl()).put("size", new File(path).length());
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
