/*
 * Drives the waiting-patient screen: it fetches the waiting list and hands it to the view, and it
 * submits one account's acceptance of a customer account through the model. Both requests are
 * registered with mRxManage, and their results come back through RxSubscriber's _onNext and
 * _onError. When an acceptance returns code "0", sendConnectNotify pushes a peer-to-peer custom
 * notification through the NIM MsgService to that customer before the view gets the response. The
 * notification is not awaited, and its outcome is only logged.
 */
package com.external.docutor.ui.wait.presenter;

import com.external.docutor.ui.wait.contract.WaitListContract;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等待患者列表Presenter
 */

public class WaitListPresenter extends WaitListContract.Presenter {
    @Override
    public void launchWaitList() {
        // The subscription is added to mRxManage so it is held together with the presenter's other
        // requests.
        mRxManage.add(mModel.requestWaitList().subscribe(new RxSubscriber<WaitListEntity>(mContext) {
            @Override
            protected void _onNext(WaitListEntity waitListEntity) {
                TestLogUtils.i("等待列表数据是：" + waitListEntity.toString());
                // Only the getWaitingLs() part of the response reaches the view; the whole entity
                // is just logged above.
                mView.returnWaitListResult(waitListEntity.getWaitingLs());
            }

            @Override
            protected void _onError(String message) {
                // A failed list request is only logged; the view gets no callback here, so it
                // keeps whatever list it already shows.
                TestLogUtils.i("等待列表数据是：" + message);
            }
        }));
    }

    /**
     * 提交接诊结果
     * @param kfAccount
     * @param customAccount
     */
    @Override
    public void submitAccess2Service(final String kfAccount, final String customAccount) {

        mRxManage.add(mModel.submitAccess(kfAccount,customAccount).subscribe(new RxSubscriber<BaseEntity>(mContext) {
            @Override
            protected void _onNext(BaseEntity entity) {
                // Only code "0" counts as success; any other code skips the notification but still
                // reaches the view below.
                if (entity.getCode().equals("0")) {
                    //接诊成功之后，发送自定义通知
                    sendConnectNotify(customAccount);
                }
                mView.returnSubmitResult(entity);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    private void sendConnectNotify(final String account) {

        CustomNotification notification = new CustomNotification();
        TestLogUtils.i("测试发送自定义通知：" + account.replace("-",""));
        // The session id is the customer account with every hyphen removed, e.g. "ab-12-c" becomes
        // "ab12c", while the payload's customer field keeps the original form.
        notification.setSessionId(account.replace("-",""));
        notification.setSessionType(SessionTypeEnum.P2P);
        JSONObject json = new JSONObject();
        try {
            json.put("syscode","1");
            json.put("customer",account);
            json.put("yuzhenMsgId","");
            // The staff fields come from the cached UserInfo via CacheUtils, so each one is an
            // empty string when no user is cached.
            json.put("kf_username", CacheUtils.getNimAccount(mContext));
            json.put("kf_name", CacheUtils.getUserNice(mContext));
            json.put("kf_headurl", CacheUtils.getUserHeadUrl(mContext));
            json.put("level", CacheUtils.getUserLevel(mContext));
            json.put("msg","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notification.setContent(json.toString());
        // The send is asynchronous; success and failure are only logged, and nothing is retried or
        // passed to the view.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                TestLogUtils.i("测试发送自定义通知，发送成功");
            }

            @Override
            public void onFailed(int code) {
                TestLogUtils.i("自定义消息发送测试，自定义通知发送失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }
}
