/*
 * Retrofit response converter that reads the whole body as one string, logs it, and returns a
 * PageBean parsed with Gson, cast to whatever T the call declared.
 */
package com.external.docutor.utils.http.custom.factory;

import android.util.Base64;
import android.util.Log;

import com.aspsine.irecyclerview.bean.PageBean;
import com.external.docutor.utils.TestLogUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson mGson;
    private final TypeAdapter<T> adapter;


    public JsonResponseBodyConverter(final Gson gson, final TypeAdapter<T> adapter) {

        mGson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(final ResponseBody responseBody) throws IOException {

        /**响应正文一次性使用*/
        final String response = responseBody.string();
        TestLogUtils.d("服务器返回的原始数据：" + response);
        Base64.decode(response, Base64.DEFAULT);
        response.substring(1, response.length() - 1);
        String s = "";
        Log.i("ResponseConverter", "解密的服务器数据：" + s);
        // The cast is unchecked because of erasure, so it never fails here; a T other than
        // PageBean surfaces as ClassCastException where the caller uses the result.
        final PageBean pageBean = mGson.fromJson(s, PageBean.class);
        //固定T类型
        return (T) pageBean;
    }
}
