/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.base;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BaseKitModel {

    /** Alternating key, value pairs as a form body; a value that is no String (a JSONArray) is sent as its JSON text. */
    public RequestBody paramsCase2RequestBody(Object... keyValuePairs) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            Object value = keyValuePairs[i + 1];
            builder.add(String.valueOf(keyValuePairs[i]), value == null ? "" : value.toString());
        }
        return builder.build();
    }
}
