/*
 * Drives a one-to-one chat screen on top of the NIM SDK. It loads the peer's message history
 * through the model, listens for sent and incoming messages, and converts each IMMessage into a
 * NimMessageBody that the view shows sorted by send time. History queries report back to this
 * presenter itself as RequestCallback, so onSuccess, onFailed and onException handle both the
 * local query and the cloud query. initChatConfig stores the entity that the observers and senders
 * read, and it must run before they are used; destroyChatConfig unregisters both observers. The
 * remaining calls forward receipt, phone, delay and order requests to the model and pass results
 * or errors to the view.
 */
package com.external.docutor.ui.chatroom.presenter;

import android.text.TextUtils;

import com.external.docutor.ui.chatroom.contract.ChatRoomContract;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.external.docutor.ui.main.entity.NimCustomEntity;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.TestLogUtils;
import com.jaydenxiao.common.base.BaseEntity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomPresenter extends ChatRoomContract.Presenter implements RequestCallback<List<IMMessage>> {

    /**
     * Numeric type codes that chatEntityShift writes as strings and that locationObjCreate maps to
     * display type names.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_CUSTOM = 100;

    /**
     * Empty until initWxOptions sets it, then sent with every successful outgoing message by
     * sendMsg2WxReceipt.
     */
    private String currentOpenId = "";

    /**
     * Filled lazily by getLaterOnTimeList; findLaterOnTimeByIndex reads it without that check, so
     * it throws NullPointerException if called first.
     */
    private ArrayList<String> laterOnList;
    private ChatParamsEntity entity;
    /**
     * Created on the first load as an empty message at the entity's end time, then replaced in
     * onSuccess by the first kept message; both history queries start from it.
     */
    private IMMessage anchor = null;
    private Observer<IMMessage> sendMessageObserver = null;
    private Observer<List<IMMessage>> incomingMessageObserver;
    /**
     * Accumulates every converted message, from history and from the observers alike; sortData
     * builds a fresh ordered list from it each time the view is updated.
     */
    private List<ChatRoomEntity.NimMessageBody> data = new ArrayList<>();
    /**
     * Limits the cloud fallback in onSuccess to a single attempt when the local query returns
     * nothing.
     */
    private boolean isGetedCloud = false;
    /**
     * Once getAdvice4Cloud sets this, it is never cleared here, and onSuccess skips every result
     * while it is true.
     */
    private boolean isSendAdvice = false;

    @Override
    public void loadChatRoomList(final String userId, final ChatParamsEntity entity) {
        this.entity = entity;
        // When not logged in, loginNim logs in and calls this method again on success; login
        // failure is silent, so nothing loads.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            loginNim(userId, entity);
        } else {
            // History is requested only when getIdenFrom is non-zero; with zero and a live login
            // the call only stores the entity.
            if (entity.getIdenFrom() != 0) {
                if (anchor == null) {
                    // The anchor is built once; dashes are removed from the account, and an empty
                    // end time becomes 0 through string2Long.
                    anchor = MessageBuilder.createEmptyMessage(entity.getUserAccount().replace("-", ""),
                            SessionTypeEnum.P2P, string2Long(entity.getEndTime()));
                }
                // Queries from the anchor back to the start time; results arrive in onSuccess on
                // this presenter.
                mModel.requestNimHistory(anchor, string2Long(entity.getStartTime()), this);
            }
        }

    }

    /**
     * NIM 登录。
     */
    private void loginNim(final String userId, final ChatParamsEntity entity) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(CacheUtils.getNimAccount(mContext),
                CacheUtils.getNimToken(mContext))).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                loadChatRoomList(userId, entity);
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Null or empty text gives 0, e.g. "" → 0 and "1500" → 1500; non-numeric text throws
     * NumberFormatException.
     */
    public long string2Long(String time) {
        long timeNum = 0;
        if (!TextUtils.isEmpty(time)) {
            timeNum = Long.parseLong(time);
        }
        return timeNum;
    }

    @Override
    public void launchDialPhone(String faAccount, String docAccount) {
        // Both outcomes stop the view's loading indicator before reporting; the server response
        // goes to the view unchecked.
        mRxManage.add(mModel.requestDialPhone(faAccount, docAccount).subscribe(
                new RxSubscriber<BaseEntity>(mContext, false) {
                    @Override
                    protected void _onNext(BaseEntity baseEntity) {
                        mView.stopLoading();
                        mView.returnPhoneConsultResult(baseEntity);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }
        ));
    }

    @Override
    public void initChatConfig(ChatParamsEntity entity) {
        // Marks the peer as the current chat account before registering the two observers; they
        // read entity only when events arrive, after the assignment below.
        NIMClient.getService(MsgService.class).setChattingAccount(entity.getUserAccount(),
                SessionTypeEnum.P2P);
        registerMessageObserver();
        resgisterMsgStatusObserve();
        this.entity = entity;

    }

    @Override
    public void destroyChatConfig() {
        // Passing false unregisters the same observer instances stored at registration; the
        // chatting account is reset separately by overCurrentChatUserConfig.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(
                sendMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(
                incomingMessageObserver, false);
    }

    @Override
    public void sendTextMessage(String content) {
        // The recipient is getUserAccount with dashes removed, whereas the image and audio senders
        // use getUserAccountForNim; all spaces are stripped from the text, e.g. "hi there" →
        // "hithere".
        IMMessage textMessage = MessageBuilder.createTextMessage(
                entity.getUserAccount().replace("-", ""), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P,         // 聊天类型，单聊或群组
                content.replace(" ", "") // 文本内容
        );
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
    }

    @Override
    public void sendImageMessage(String path) {
        // An empty path or a missing or empty file (File.length returns 0 for both) is skipped
        // with no feedback.
        if (path.length() == 0) {
            return;
        }
        File thumbFile = new File(path);
        if (thumbFile.length() == 0) {
            return;
        }
        IMMessage imMessage = MessageBuilder.createImageMessage(
                entity.getUserAccountForNim(),            // 聊天对象帐号
                SessionTypeEnum.P2P,            // 聊天类型: 单聊
                thumbFile
        );
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
    }

    @Override
    public void sendSoundMessage(float duration, String path) {
        // new File("") also has length 0, so an empty path returns here too.
        File thumbFile = new File(path);
        if (thumbFile.length() == 0) {
            return;
        }

        IMMessage audio = MessageBuilder.createAudioMessage(
                entity.getUserAccountForNim(),          // 聊天对象帐号，目前默认是单聊
                SessionTypeEnum.P2P,          // 聊天类型，群聊或单聊
                new File(path), // 音频文件
                (int) (Math.ceil(duration) * 1000D)                  // 音频时长
        );
        NIMClient.getService(MsgService.class).sendMessage(audio, false);
    }


    @Override
    public void setCurrentChatUserConfig(String userId) {

        // Unlike initChatConfig, this sets only the chatting account and registers no observers.
        NIMClient.getService(MsgService.class).setChattingAccount(userId,
                SessionTypeEnum.P2P);
    }

    @Override
    public void overCurrentChatUserConfig() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
    }

    @Override
    public void laterOnService(String faAccount, String lastAppoint, final String delayTime) {
        mRxManage.add(mModel.requestLaterOn(faAccount, lastAppoint, delayTime).subscribe(
                new RxSubscriber<BaseEntity>(mContext, false) {
                    @Override
                    protected void _onNext(BaseEntity entity) {
                        mView.stopLoading();
                        // Code "0" means success; any other code shows the server's message.
                        if (entity.getCode().equals("0")) {
                            // With an empty delay time the view receives a new BaseEntity whose
                            // only set field is code "200", in place of the server response.
                            if (delayTime.equals("")) {
                                entity = new BaseEntity();
                                entity.setCode("200");
                                mView.returnLaterOnResult(entity);
                            } else {
                                mView.returnLaterOnResult(entity);
                            }
                        } else {
                            mView.showErrorTip(entity.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }
        ));
    }

    @Override
    public void finishOrder(String account) {
        mRxManage.add(mModel.requestFinishOrder(account).subscribe(
                new RxSubscriber<BaseEntity>(mContext, false) {
                    @Override
                    protected void _onNext(BaseEntity entity) {
                        mView.stopLoading();
                        // Only code "0" reaches returnFinishOrderResult; other codes show the
                        // server's message.
                        if (entity.getCode().equals("0")) {
                            mView.returnFinishOrderResult(entity);
                        } else {
                            mView.showErrorTip(entity.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }
        ));
    }

    @Override
    public void sendMsg2WxReceipt(IMMessage message) {

        // Sends the own NIM account, the stored open id and the message content; both the result
        // and any error are ignored.
        mRxManage.add(mModel.requestWxReceipt(CacheUtils.getNimAccount(mContext),
                currentOpenId,
                message.getContent()).subscribe(
                new RxSubscriber<BaseEntity>(mContext, false) {
                    @Override
                    protected void _onNext(BaseEntity entity) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }
        ));
    }

    @Override
    public void initWxOptions(String openId) {
        currentOpenId = openId;
    }

    @Override
    public void getAdvice4Cloud() {
        // The flag makes onSuccess skip this cloud query's result as well as every later history
        // result.
        isSendAdvice = true;
        mModel.requestNimHistory4Cloud(anchor, this);
    }

    private void resgisterMsgStatusObserve() {
        sendMessageObserver = new Observer<IMMessage>() {
            @Override
            public void onEvent(IMMessage imMessage) {

                // Only successfully sent outgoing messages whose session is the current peer are
                // listed.
                if (imMessage.getStatus() == MsgStatusEnum.success && imMessage.getDirect() == MsgDirectionEnum.Out
                        && imMessage.getSessionId().equals(entity.getUserAccountForNim())) {
                    // Each hit is converted, tagged with sender and display type, appended to
                    // data, and the whole list is re-sorted and handed to the view.
                    data.add(locationObjCreate(chatEntityShift(imMessage)));
                    mView.incomingNewMessage(sortData(data));
                    sendMsg2WxReceipt(imMessage);
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(sendMessageObserver, true);
    }

    public void registerMessageObserver() {
        incomingMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> imMessages) {
                // Empty batches and batches whose first message comes from another account are
                // ignored. Every message of the batch from this peer is listed.
                if (imMessages.size() != 0 && imMessages.get(0).getFromAccount().equals(entity.getUserAccountForNim())) {
                    for (IMMessage imMessage : imMessages) {
                        if (imMessage.getFromAccount().equals(entity.getUserAccountForNim())) {
                            data.add(locationObjCreate(chatEntityShift(imMessage)));
                        }
                    }
                    mView.incomingNewMessage(sortData(data));
                    // Sends a receipt for the batch's last message to the first message's sender.
                    NIMClient.getService(MsgService.class).sendMessageReceipt(imMessages.get(0).getFromAccount(), imMessages.get(imMessages.size() - 1));
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /**
     * Converts the list in place and returns a sorted copy; items converted on an earlier pass
     * already carry names like "Text", which match no code below, so their type stays unchanged.
     */
    private List<ChatRoomEntity.NimMessageBody> typeCodeSwitch(List<ChatRoomEntity.NimMessageBody> body) throws JSONException {
        for (int i = 0; i < body.size(); i++) {
            body.set(i, locationObjCreate(body.get(i)));
        }
        return sortData(body);
    }

    private ChatRoomEntity.NimMessageBody locationObjCreate(ChatRoomEntity.NimMessageBody body) {
        // The sender counts as self ("1") when it matches the helper account if getIdenFrom is 0,
        // or the own NIM account otherwise; self gets the cached head URL, the peer gets the
        // entity's avatar.
        if (body.getFromAccount().equals(entity.getIdenFrom() == 0 ? CacheUtils.getUserHelperAccount(mContext) : CacheUtils.getNimAccount(mContext))) {
            body.setMsgFrom("1");
            body.setAvatar(CacheUtils.getUserHeadUrl(mContext));
        } else {
            body.setAvatar(entity.getUserAvatar());
            body.setMsgFrom("2");
        }
        // An empty type becomes "unknown"; any type other than the four codes passes through
        // unchanged.
        if (body.getMsgType().equals("")) {
            body.setMsgType("unknown");
        } else if (body.getMsgType().equals("0") ||
                body.getMsgType().equals("1") ||
                body.getMsgType().equals("2") ||
                body.getMsgType().equals("100")) {
            switch (Integer.parseInt(body.getMsgType())) {
                case TYPE_TEXT:
                    body.setMsgType("Text");
                    break;
                case TYPE_IMAGE:
                    body.setMsgType("Picture");
                    break;
                case TYPE_VOICE:
                    body.setMsgType("Sound");
                    break;
                case TYPE_CUSTOM:
                    String customtType = "";
                    // A missing "type" key leaves customtType empty, so the type stays "100";
                    // unrecognised custom types also keep "100". Example: {"type":"Advise"} →
                    // "Template_Advise".
                    try {
                        customtType = body.getCustomMsgBody().getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (customtType.equals("IsFamous")) {
                        body.setMsgType("IsFamous");
                        // Only "IsFamous" cards also receive the entity's appointment time.
                        body.setAppointTime(entity.getAppointTime());
                    } else if (customtType.equals("IsNormal")) {
                        body.setMsgType("IsNormal");
                    } else if (customtType.equals("Advise")) {
                        body.setMsgType("Template_Advise");
                    } else if (customtType.equals("Eval")) {
                        body.setMsgType("Template_Eval");
                    } else if (customtType.equals("reward")) {
                        body.setMsgType("reward");
                    }
                    break;
            }
        }
        return body;
    }

    private ChatRoomEntity.NimMessageBody chatEntityShift(IMMessage imMessage) {

        // fromName is always the peer's nickname, whoever sent the message; the send time is
        // stored as a string of the millisecond value.
        ChatRoomEntity.NimMessageBody body = new ChatRoomEntity.NimMessageBody();
        body.setNimMegId(imMessage.getUuid());
        body.setFromName(entity.getUserNice());
        body.setFromAccount(imMessage.getFromAccount());
        body.setSendTime(imMessage.getTime() + "");
        TestLogUtils.i("取聊天记录咯，类型：" + imMessage.getMsgType());
        try {
            if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                TestLogUtils.i("取聊天记录咯，我艹，自定义：" + entity.toString());
                body.setMsgType("100");
                // Custom attachments must be NimCustomEntity instances, since the cast is
                // unchecked; a null attachment yields an empty JSON object.
                NimCustomEntity customBody = (NimCustomEntity) imMessage.getAttachment();
                if (customBody == null) {
                    body.setCustomMsgBody(new JSONObject());
                } else {
                    body.setCustomMsgBody(new JSONObject(customBody.getContent()));
                }
            } else if (imMessage.getMsgType() == MsgTypeEnum.audio) {
                TestLogUtils.i("取聊天记录咯，我艹，音频：" + imMessage.getContent());
                body.setMsgType("2");
                AudioAttachment mAudioBody = (AudioAttachment) imMessage.getAttachment();
                // The attachment's JSON is extended with "dur" from getDuration.
                body.setCustomMsgBody(new JSONObject(mAudioBody.toJson(false))
                        .put("dur", mAudioBody.getDuration()));
            } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                TestLogUtils.i("取聊天记录咯，我艹，图片：" + imMessage.getContent());
                body.setMsgType("1");
                ImageAttachment mImageBody = (ImageAttachment) imMessage.getAttachment();
                // Width and height are added as strings under "w" and "h".
                body.setCustomMsgBody(new JSONObject(mImageBody.toJson(false))
                        .put("w", mImageBody.getWidth() + "")
                        .put("h", mImageBody.getHeight() + ""));
            } else if (imMessage.getMsgType() == MsgTypeEnum.text) {
                TestLogUtils.i("取聊天记录咯，我艹，文字：" + imMessage.getContent());
                body.setMsgType("0");
                // Text content is wrapped as {"msg": content} so that every type carries a JSON
                // body.
                body.setCustomMsgBody(new JSONObject().put("msg", imMessage.getContent()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public ArrayList<ChatRoomEntity.NimMessageBody> sortData(List<ChatRoomEntity.NimMessageBody> src) {
        // A TreeMap keyed by send time orders messages ascending; messages sharing a send time
        // collapse to the one put last, e.g. two bodies at 1000 leave only the later one in src.
        // The input list is not modified.
        Map<Long, ChatRoomEntity.NimMessageBody> map = new TreeMap<>();
        for (int i = 0; i < src.size(); i++) {
            map.put(Long.parseLong(src.get(i).getSendTime()), src.get(i));
        }
        List<ChatRoomEntity.NimMessageBody> list = new ArrayList<>(map.values());
        // The cast holds because list is created as an ArrayList.
        return (ArrayList<ChatRoomEntity.NimMessageBody>) list;
    }

    @Override
    public void onSuccess(List<IMMessage> data) {
        if (!isSendAdvice) {
            // The first empty local result triggers one cloud query with this same callback; a
            // second empty result falls through to the else branch and shows the current data.
            if (data.size() == 0 && !isGetedCloud) {
                isGetedCloud = true;
                mModel.requestNimHistory4Cloud(anchor, this);
            } else {
                // Finds the first message newer than the start time; if none is newer, index stays
                // 0 and all messages are kept. Example: start 1000, times [900, 1100, 1200] →
                // index 1, keeping 1100 and 1200.
                int index = 0;
                for (int i = 0; i < data.size(); i++) {
                    TestLogUtils.i("看看消息的时间：" + data.get(i).getTime());
                    if (data.get(i).getTime() > string2Long(entity.getStartTime())) {
                        index = i;
                        break;
                    }
                }
                List<IMMessage> needData = data.subList(index, data.size());
                for (int i = 0; i < needData.size(); i++) {
                    if (i == 0) {
                        // The first kept message becomes the anchor for the next query.
                        anchor = needData.get(i);
                    }
                    // Messages are appended unconverted; typeCodeSwitch then converts the whole
                    // accumulated list before the view gets a sorted copy.
                    this.data.add(chatEntityShift(needData.get(i)));
                }
                try {
                    mView.returnChatRoomList(typeCodeSwitch(this.data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailed(int code) {
        // Failures of either the local or the cloud history query are shown with the SDK error
        // code.
        mView.showErrorTip("聊天记录获取失败：" + code);
    }

    @Override
    public void onException(Throwable exception) {
        mView.showErrorTip("聊天记录获取失败：" + exception.getMessage());
    }

    /**
     * Six delay labels are built once and cached; a raw ArrayList is returned.
     */
    public ArrayList getLaterOnTimeList() {
        if (laterOnList == null) {
            laterOnList = new ArrayList<>();
            laterOnList.add("十分钟内");
            laterOnList.add("半小时内");
            laterOnList.add("1小时内");
            laterOnList.add("2小时内");
            laterOnList.add("4小时内");
            laterOnList.add("6小时内");
        }
        return laterOnList;
    }

    public String findLaterOnTimeByIndex(int index) {
        // The index must lie within 0–5, and getLaterOnTimeList must have run first.
        return laterOnList.get(index);
    }
}
