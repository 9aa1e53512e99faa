/*
 * Wraps the chat room's network and instant-messaging calls. Five methods build requests for host
 * index 4 of the Api client and return Observables that pass the response through unchanged. Two
 * methods read past messages from the NIM SDK and report through a RequestCallback instead.
 * Nothing is stored between calls, so the methods can be called in any order.
 */
package com.external.docutor.ui.chatroom.model;

import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.chatroom.contract.ChatRoomContract;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseKitModel;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述：聊天界面的历史聊天信息等
 */

public class ChatRoomModel extends BaseKitModel implements ChatRoomContract.Model{

    @Override
    public Observable<ChatRoomEntity> requestChatRoomList(String patientNim, String doctorNim, String startTime, String endTime) {
        // Builds a GET URL by string concatenation. An endTime of "0" means "up to now" and is
        // replaced with System.currentTimeMillis(); e.g. starttime 100 and endTime "0" at clock
        // 5000 give ...&starttime=100&endtime=5000. endTime must not be null, because equals is
        // called on it.
        String url = ApiConstants.getHost(4) + "api/kf/records?type=messages&customer=" + patientNim
                + "&kf=" + doctorNim + "&starttime=" + startTime + "&endtime="
                + ((endTime.equals("0")) ? System.currentTimeMillis() : endTime);

        return Api.getDefault(4)
                .getChatRoomList(Api.getCacheControl(), url)
                .map(new Func1<ChatRoomEntity, ChatRoomEntity>() {
                    @Override
                    public ChatRoomEntity call(ChatRoomEntity chatRoomEntity) {
                        return chatRoomEntity;
                    }
                })
                .compose(RxSchedulers.<ChatRoomEntity>io_main());
    }

    @Override
    public Observable<BaseEntity> requestDialPhone(String kfAccount, String docPhone) {
        // The fa_id key is filled from the kfAccount argument and doc_phone from docPhone, as
        // alternating key/value pairs.
        String[] kendoArgs = new String[]{
                "fa_id", kfAccount,    /// 问诊ID
                "doc_phone", docPhone,    /// 医生电话
        };
        return Api.getDefault(4)
                .dialPhone(Api.getCacheControl(), paramsCase2RequestBody(kendoArgs))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity adviceList) {
                        return adviceList;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }

    @Override
    public Observable<BaseEntity> requestLaterOn(String kfAccount, String appoint_time, String delay_time) {
        // Both time values are forwarded as the strings given. No format or ordering between
        // appoint_time and delay_time is checked here.
        String[] kendoArgs = new String[]{
                "fa_id", kfAccount,    /// 问诊ID
                "appoint_time", appoint_time,    /// 预约时间
                "delay_time", delay_time,    /// 延迟时间
        };
        return Api.getDefault(4)
                .laterOn(Api.getCacheControl(), paramsCase2RequestBody(kendoArgs))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity adviceList) {
                        return adviceList;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }

    @Override
    public Observable<BaseEntity> requestFinishOrder(String faid) {
        // Only the consultation id is sent. The response is a plain BaseEntity, so the caller
        // learns the outcome only from its fields.
        String[] kendoArgs = new String[]{
                "fa_id", faid,   /// 问诊ID
        };
        return Api.getDefault(4)
                .finishOrder(Api.getCacheControl(), paramsCase2RequestBody(kendoArgs))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity adviceList) {
                        return adviceList;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }

    @Override
    public void requestNimHistory(IMMessage anchor, long time, RequestCallback<List<IMMessage>> callback) {
        // Reads up to 20 messages older than anchor through the NIM message service. Results
        // arrive on the callback, not as an Observable, so the caller handles success and failure
        // there.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(callback);
    }

    @Override
    public void requestNimHistory4Cloud(IMMessage anchor, RequestCallback<List<IMMessage>> callback) {
        // Uses the same page size of 20 as the local query, but fetches with pullMessageHistory,
        // so messages come from the server's history rather than the local store.
        NIMClient.getService(MsgService.class)
                .pullMessageHistory(anchor, 20, true)
                .setCallback(callback);
    }

    @Override
    public Observable<BaseEntity> requestWxReceipt(String customer, String openid, String msg) {
        // Logs all three arguments before the request, including the message text being pushed.
        TestLogUtils.i("看看内容是："+customer+", "+openid+", "+msg);
        // The patient id is sent under the kf_account key, and openid and msg follow as given.
        String[] kendoArgs = new String[]{
                "kf_account", customer,    /// 患者id
                "openid", openid,   // 公众号openid
                "msg", msg       /// 推送消息
        };
        return Api.getDefault(4)
                .wxReceipt(Api.getCacheControl(), paramsCase2RequestBody(kendoArgs))
                .map(new Func1<BaseEntity, BaseEntity>() {
                    @Override
                    public BaseEntity call(BaseEntity adviceList) {
                        return adviceList;
                    }
                })
                .compose(RxSchedulers.<BaseEntity>io_main());
    }

}
