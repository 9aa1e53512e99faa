/*
 * An MVP contract for a chat room session. The screen drives the Presenter, which loads history,
 * sends text, image, sound and WeChat-mirrored messages, dials a call, finishes or postpones an
 * order, and fetches consult-transfer data. The Model has two styles: server requests return
 * Observables, while NIM history requests report through a RequestCallback. Results reach the View
 * either as lists of ChatRoomEntity.NimMessageBody or as a BaseEntity holding code and msg.
 * Per-chat state follows a lifecycle: setCurrentChatUserConfig and initChatConfig start it, and
 * overCurrentChatUserConfig and destroyChatConfig tear it down.
 */
package com.external.docutor.ui.chatroom.contract;

import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import rx.Observable;

/**
 * <h3>Description</h3>
 * 聊天室契约类
 */
public interface ChatRoomContract {
    /**
     * The BasePresenter generics bind this Presenter to the View and Model declared below, so
     * callbacks go only to this View type.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 数据启动, 与会话初始化配合使用
         */
        public abstract void setCurrentChatUserConfig(final String userId);
        /**
         * Takes the ChatParamsEntity passed between screens, which holds the doctor, user, order
         * and patient fields the later calls rely on.
         */
        public abstract void initChatConfig(final ChatParamsEntity entity);

        /**
         * 加载会话列表
         */
        public abstract void loadChatRoomList(final String userId, final ChatParamsEntity entity);

        /**
         * 准备发送信息
         */
        public abstract void sendTextMessage(final String msg);
        /**
         * The image is given by a local file path rather than by loaded data.
         */
        public abstract void sendImageMessage(final String imgPath);
        /**
         * The duration is passed as a float next to the recorded file path; the unit is not fixed
         * by this signature.
         */
        public abstract void sendSoundMessage(final float duration, final String soundPath);
        /**
         * Takes an already built NIM IMMessage. The Model's requestWxReceipt takes plain customer,
         * openid and msg strings, so the caller must pull those values out of the message.
         */
        public abstract void sendMsg2WxReceipt(final IMMessage message);

        //拨打电话(对接转换)
        public abstract void launchDialPhone(final String faAccount, final String docAccount);

        /**
         * 结束咨询
         */
        public abstract void finishOrder(final String orderId);

        /**
         * 稍后接诊
         */
        public abstract void laterOnService(final String faAccount, final String lastAppoint, final String delayTime);

        /**
         * 获得会诊转移咨询信息
         */
        public abstract void getAdvice4Cloud();

        /**
         * 清除当前消息配置
         */
        public abstract void overCurrentChatUserConfig();

        /**
         * 销毁当前会话的全部配置文件
         */
        public abstract void destroyChatConfig();

        /**
         * The openId here matches the WeChat id field that ChatParamsEntity carries.
         */
        public abstract void initWxOptions(final String openId);
    }

    /**
     * Server calls return Observables that the Presenter subscribes to. The two NIM history calls
     * return void and deliver a List of IMMessage, or an error, through the RequestCallback they
     * are given.
     */
    interface Model extends BaseModel {
        /**
         * 拉取历史会话信息
         */
        Observable<ChatRoomEntity> requestChatRoomList(
                final String sessionId, final String docId, final String timeStamp, final String orderId);

        /**
         * 建立拨打电话
         */
        Observable<BaseEntity> requestDialPhone(final String kfAccount, final String docPhone);

        /**
         * 去NIM拉取历史记录
         */
        void requestNimHistory(final IMMessage message,
                               final long userAccount, final RequestCallback<List<IMMessage>> callBack);

        /**
         * 结束咨询
         */
        Observable<BaseEntity> requestFinishOrder(final String orderId);

        /**
         * 稍后接诊
         */
        Observable<BaseEntity> requestLaterOn(final String kfAccount, final String appointTime, final String delayTime);

        /**
         * 云端拉取NIM20条历史信息
         * @param customId 公众号信息
         */
        void requestNimHistory4Cloud(final IMMessage anchor, final RequestCallback<List<IMMessage>> callBack);

        /**
         * 将公众号IM内容同步到NIM平台
         */
        Observable<BaseEntity> requestWxReceipt(final String customer, final String openid, final String msg);

    }

    /**
     * Every result is pushed to the screen through these methods; none of them returns a value to
     * the Presenter.
     */
    interface View extends BaseView {
        /**
         * Receives the full history list built from the server's msgls array.
         */
        void returnChatRoomList(final List<ChatRoomEntity.NimMessageBody> nimLs);

        /**
         * Takes a List, so several newly received messages can be added in a single call.
         */
        void incomingNewMessage(final List<ChatRoomEntity.NimMessageBody> nimMessage);

        /**
         * The phone, later-on and finish results carry only the BaseEntity code and msg, with no
         * extra payload.
         */
        void returnPhoneConsultResult(final BaseEntity entity);

        /**
         * Receives the outcome of requestLaterOn.
         */
        void returnLaterOnResult(final BaseEntity mEntity);

        /**
         * Receives the outcome of requestFinishOrder for the given order id.
         */
        void returnFinishOrderResult(final BaseEntity mEntity);
    }
}
