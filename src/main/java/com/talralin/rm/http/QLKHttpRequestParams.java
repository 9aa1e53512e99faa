/*
 * Builds a URL-encoded form body one key-value pair at a time.
 */
package com.talralin.rm.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求参数封装
 * <p>
 * 用于Post方式请求数据提交，构造对象调用setParams()设置对应key-value即可，最后使用getReqInfoStr()获取参数字符串。
 * <p>
 * 设置请求参数时，将对key和value值用UTF-8方式进行URL encode编码。</br>
 * 如果value为null，将编码后的key参数拼接进reqInfoStr，后面添加"="。</br>
 * 如key为"name"，value为"张三"，setParams()传入的是原值，拼接后的reqInfoStr为:
 * "name=%E5%BC%A0%E4%B8%89"
 */
public class QLKHttpRequestParams {

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    /**
     * Keeps accumulating across calls and is never reset, so one instance builds exactly one body.
     */
    private StringBuilder reqParams = new StringBuilder();//请求类型为”非文件“所携带的数据

    /**
     * 拼装参数（key-value）。
     * <p>
     * 将key进行URL-encode编码后，加"="拼进reqParams.<br>
     * 如果value为空串,直接跟在后面.如果value不为空串，
     * 将value进行URL-encode编码拼接进reqParams，reqParams.append(key).append("=").append(value).
     *
     * @param key   key
     * @param value value
     */
    public StringBuilder setParams(String key, String value) {
        try {
            // A null or blank key is silently skipped, so no pair and no separator is added.
            if (key != null && key.trim().length() > 0) {
                // The separator is added only after existing content, so the first pair has no
                // leading '&'. For example, ("a","1") and then ("b",null) give "a=1&b=".
                if (reqParams.toString().trim().length() > 0) {
                    reqParams.append("&");
                }
                if (value == null) {
                    value = "";
                }
                reqParams.append(URLEncoder.encode(key, DEFAULT_PARAMS_ENCODING)).append("=");
                reqParams.append(URLEncoder.encode(value, DEFAULT_PARAMS_ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns the live builder, so changes made to it also show up in getReqInfoStr.
        return reqParams;
    }

    /**
     * 获取拼装后的参数字符串reqParams。
     */
    public String getReqInfoStr() {
        return reqParams.toString();
    }
}
