/*
 * Delivers a finished consultation's advice in two ways. sendAdvise2Service uploads it through the
 * model and reports the result to the view. sendAdvise2User sends it to the patient over NIM as
 * two custom messages followed by a custom notification, each step started from the previous
 * step's onSuccess. Every NIM send addresses the patient by the token with its hyphens removed,
 * and the view hears only of a step's failure or of the final success.
 */
package com.external.docutor.ui.chatroom.presenter;

import com.external.docutor.ui.chatroom.contract.AdviceContract;
import com.external.docutor.ui.chatroom.entity.AdviseEntity;
import com.external.docutor.ui.main.entity.NimCustomEntity;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：问诊建议的数据处理
 **/

public class AdvisePresenter extends AdviceContract.Presenter {

    /**
     * 将对应的问诊建议发送给服务器
     */
    @Override
    public void sendAdvise2Service(String kfAccount, String patientAccount, String patientQuestion, String adviseContent, String ptid, String effect) {
        // The subscription is added to mRxManage, the presenter's subscription holder, rather than
        // kept in a local variable.
        mRxManage.add(mModel.uploadAdvise2Service(kfAccount, patientAccount, patientQuestion, adviseContent, ptid, effect)
                .subscribe(new RxSubscriber<AdviseEntity>(mContext,false) {
                    @Override
                    protected void _onNext(AdviseEntity advice) {
                        String code = advice.getCode();
                        // A code of "0" marks success and hands the entity to the view. Any other
                        // code shows the server's msg text as an error instead.
                        if (code.equals("0")) {
                            mView.returnAdviseResult(advice);
                        } else {
                            mView.showErrorTip(advice.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                }));
    }

    /**
     * 将对应的问诊建议发送给用户
     */
    @Override
    public void sendAdvise2User(final String patientNimToken, String patientQuestion, String adviseContent, String id, String evalId) {
        // Starts a three-step chain: this Advise message, then the EndHint message, then the
        // custom notification, then mView.overhandleSended(). Each step runs only after the
        // previous one succeeds. A failure or an exception stops the chain and shows its step
        // to the user.
        NimCustomEntity attachment = new NimCustomEntity();
        // These keys match the @SerializedName keys of IMMessageAdviseBody, so this content can be
        // parsed into that class. recommend, famousid and dp_name are always sent empty here.
        JSONObject paramsContent = new JSONObject();
        try {
            paramsContent.put("question", patientQuestion);
            paramsContent.put("advise", adviseContent);
            paramsContent.put("adviseid", id);
            paramsContent.put("recommend", "");
            paramsContent.put("famousid", "");
            paramsContent.put("dp_name", "");
            paramsContent.put("evalid", evalId);
            paramsContent.put("type", "Advise");
        } catch (JSONException e) {
            // A JSONException is only printed. The message is still built and sent with whichever
            // keys were put before the failure.
            e.printStackTrace();
        }
        // The attachment type and the JSON "type" field both carry "Advise".
        attachment.setType("Advise");
        attachment.setNimMessageId("");
        attachment.setContent(paramsContent.toString());
        // The session id is the token with every hyphen removed, e.g. "a1-b2-c3" becomes "a1b2c3".
        // The same stripping is repeated in each later step.
        IMMessage customMessage = MessageBuilder.createCustomMessage(
                patientNimToken.replace("-", ""), SessionTypeEnum.P2P, attachment);
        NIMClient.getService(MsgService.class)
                .sendMessage(customMessage, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Only success moves the chain on. patientNimToken is final so this
                        // callback can pass it to the next step.
                        sendEndCustomMsg(patientNimToken);
                    }

                    @Override
                    public void onFailed(int code) {
                        TestLogUtils.i("自定义消息发送测试，问诊建议书发送失败：" + code);
                        mView.showErrorTip("问诊建议书发送失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mView.showErrorTip("问诊建议书发送失败：" + exception.getMessage());
                    }
                });
    }

    /**
     * 将对应的本次问诊已经结束发送给用户
     */
    private void sendEndCustomMsg(final String patientNimToken) {
        NimCustomEntity attachment = new NimCustomEntity();
        JSONObject paramsContent = new JSONObject();
        try {
            // Same layout as the Advise step but with type EndHint, and a fixed text telling the
            // patient the consultation has ended.
            paramsContent.put("msg", "本次问诊已结束");
            paramsContent.put("type", "EndHint");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        attachment.setType("EndHint");
        attachment.setNimMessageId("");
        attachment.setContent(paramsContent.toString());
        IMMessage customMessage = MessageBuilder.createCustomMessage(
                patientNimToken.replace("-", ""), SessionTypeEnum.P2P, attachment);
        NIMClient.getService(MsgService.class)
                .sendMessage(customMessage, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        sendEndNotify(patientNimToken);
                    }

                    @Override
                    public void onFailed(int code) {
                        TestLogUtils.i("自定义消息发送测试，结束意图发送失败：" + code);
                        mView.showErrorTip("结束消息发送失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mView.showErrorTip("结束消息发送失败：" + exception.getMessage());
                    }
                });
    }

    /**
     * 采用自定义通知的方式实现
     */
    private void sendEndNotify(String patientNimToken) {
        // Unlike the two earlier steps, this is a custom notification rather than a chat message,
        // so it carries no attachment, only a JSON content string.
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(patientNimToken.replace("-", ""));
        notification.setSessionType(SessionTypeEnum.P2P);
        JSONObject paramsContent = new JSONObject();
        try {
            // The content pairs syscode "4" with the stripped token as customer and a closing
            // greeting as msg.
            paramsContent.put("syscode", "4");
            paramsContent.put("customer", patientNimToken.replace("-", ""));
            paramsContent.put("msg", "本次问诊已结束，祝您生活愉快~");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notification.setContent(paramsContent.toString());
        NIMClient.getService(MsgService.class)
                .sendCustomNotification(notification)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Reached only after all three sends succeed. This is the single point
                        // where the view learns the whole hand-off is done.
                        mView.overhandleSended();
                    }

                    @Override
                    public void onFailed(int code) {
                        TestLogUtils.i("自定义消息发送测试，自定义通知发送失败：" + code);
                        mView.showErrorTip("结束通知发送失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mView.showErrorTip("结束通知发送失败：" + exception.getMessage());
                    }
                });
    }

}
