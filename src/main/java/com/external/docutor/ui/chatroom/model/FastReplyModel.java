/*
 * Fetches the doctor's quick-reply label list from host index 5 of the Api client, one page at a
 * time, with 20 items per page and an empty search key. The request body is a JSON object built by
 * AopvUtils from an argument array and sent as UTF-8 JSON. The same request is offered both as a
 * scheduled Observable and as a raw Retrofit Call.
 */
package com.external.docutor.ui.chatroom.model;

import com.external.docutor.api.Api;
import com.external.docutor.ui.chatroom.contract.FastReplyContract;
import com.external.docutor.ui.chatroom.entity.FastReplyEntity;
import com.external.docutor.utils.AopvUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述：快捷回复的数据请求
 **/

public class FastReplyModel extends BaseKitModel implements FastReplyContract.Model {

    @Override
    public Observable<FastReplyEntity> requestFastReplyDate2Service(String kf, String pageIndex) {
        // The first entry stands alone as the interface name, and the rest alternate key then
        // value. This differs from the pair-only arrays the other models pass to
        // paramsCase2RequestBody.
        Object[] kendoArgs = new Object[]{
                "labellist.query",    /// 接口标识
                "pagecount", pageIndex,    /// 页码
                "number", "20",    /// 每页数量
                "kf", kf,    /// 医生
                "searchkey", ""    /// 搜索关键词
        };

        JSONObject jsonParams = AopvUtils.setRequestBody(kendoArgs);
        TestLogUtils.i("快捷回复列表数据请求：" + jsonParams.toString());
        // This uses host index 5, unlike the index 4 used by the chat room and advice models.
        return Api.getDefault(5)
                .getLabelList(Api.getCacheControl(), json2RequestBody(jsonParams))
                .map(new Func1<FastReplyEntity, FastReplyEntity>() {
                    @Override
                    public FastReplyEntity call(FastReplyEntity fastReply) {
                        return fastReply;
                    }
                })
                .compose(RxSchedulers.<FastReplyEntity>io_main());
    }

    /**
     * Builds the same body as requestFastReplyDate2Service but returns the Retrofit Call without
     * any Rx mapping or scheduling. The caller must execute or enqueue it and read the String
     * response itself.
     */
    @Override
    public Call<String> requestFastReplyDate2ServiceCall(String kf, String pageIndex) {
        Object[] kendoArgs = new Object[]{
                "labellist.query",    /// 接口标识
                "pagecount", pageIndex,    /// 页码
                "number", "20",    /// 每页数量
                "kf", kf,    /// 医生
                "searchkey", ""    /// 搜索关键词
        };

        JSONObject jsonParams = AopvUtils.setRequestBody(kendoArgs);
        return Api.getDefault(5)
                .getLabelListCall(Api.getCacheControl(), json2RequestBody(jsonParams));
    }

    /**
     * 数据格式转化
     */
    public RequestBody json2RequestBody(JSONObject jsonParams) {
        // Serializes the whole JSONObject with toString and labels it application/json in UTF-8,
        // so the server receives one JSON document rather than separate fields.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
    }

}
