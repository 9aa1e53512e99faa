/*
 * Builds the JSON request envelope: params[0] becomes "o", the remaining elements are read as
 * key/value pairs into the "p" object, and the fixed "a" object and the app version "v" are added.
 * A JSONException returns null instead of an envelope.
 */
package com.external.docutor.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求体拼接
 */

public class AopvUtils {

    /**
     * @param params 第一个元素为o的值（拼接的类型），其后为p里面的内容，格式必须为：String key,String value,String key,String value
     * @return
     */
    public static JSONObject setRequestBody(Object[] params) {

        JSONObject json;

        JSONObject p = new JSONObject();
        json = new JSONObject();

        try {
            if (params.length > 1) {
                int j = 1;
                // Example: {"x","k1","v1","k2","v2"} puts k1 and k2 into p; with {"x","k1"} the
                // pair check below throws ArrayIndexOutOfBoundsException, which the JSONException
                // catch does not take, so it reaches the caller.
                for (int i = j; i < params.length; i+=2) {
                    if ((i+1) >= params.length) {
                        throw new ArrayIndexOutOfBoundsException("传入的数组元素个数需成对出现");
                    }
                    //key在前value在后
                    p.put((String) params[i], params[i+1]);
                }
            }

            JSONObject a = new JSONObject();
            a.put("id", "YOUR_APP_ID");
            a.put("cs", "YOUR_APP_SECRET");
            //根据不同的请求类型，设置不同的o值
            json.put("a",a);
            // params needs at least one element; an empty array makes params[0] throw here.
            json.put("o",params[0]);
            json.put("p",p);
            json.put("v", MyUtils.getVersionName());

        }catch (JSONException e) {

            json = null;
        }
        return json;
    }
}
