/*
 * Drives ChatRoomActivity for image-text, phone and face consultations, and tests the chat model
 * and list adapter on their own. A test builds a ChatParamsEntity, whose idenFrom value selects
 * the kind (1, 0 and 2 here), and open passes it as the params extra while keeping the controller
 * so tearDown can pause, stop and destroy the activity. Incoming IM messages are injected with
 * NIMClient.deliver, and order status changes are read back from the server's JSON state through
 * order. Asynchronous results are awaited with TestBackend.waitFor.
 */
package com.external.docutor.ui.chatroom;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.adapter.ChatRoomListAdapter;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.external.docutor.ui.chatroom.model.ChatRoomModel;
import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.external.docutor.utils.DialogUtil;
import com.external.docutor.utils.dialogs.TwoBtnAlterDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {
    private BackendServer server;
    /**
     * Set by open and read by tearDown; it stays null in tests that never open a chat.
     */
    private ActivityController<ChatRoomActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.cacheDoctor();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // DialogUtil's stop methods run after every test, whether or not that test showed a
        // dialog.
        DialogUtil.stopTwoBtnDialog();
        DialogUtil.stopOneBtnDialog();
        server.stop();
    }

    private ChatRoomActivity open(ChatParamsEntity params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("params", params);
        // Kept in the field so tearDown closes the activity's lifecycle even when an assertion
        // fails.
        controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Looks up an order by fa_id in the named server array; a missing id fails the test with an
     * AssertionError naming it instead of returning null.
     */
    private JsonObject order(String kind, String faId) {
        for (com.google.gson.JsonElement order : server.state().getAsJsonArray(kind)) {
            if (order.getAsJsonObject().get("fa_id").getAsString().equals(faId)) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError(faId);
    }

    @Test
    public void imageTextChatShowsHistorySendsTextAndReceivesWithReceipt() throws Exception {
        // Delivered before the chat opens, so it must appear as the single history row.
        NIMClient.deliver("pt5001", MessageBuilder.createTextMessage("doc1nim", SessionTypeEnum.P2P, "之前的问题"));
        ChatParamsEntity params = new ChatParamsEntity();
        params.setIdenFrom(1);
        params.setUserAccount("pt-5001");
        params.setUserNice("张三");
        params.setOpenId("wx5001");
        // Messages delivered from IM account pt5001 show in this chat for pt-5001, and the receipt
        // is addressed to openId wx5001.
        ChatRoomActivity chat = open(params);
        RecyclerView list = chat.findViewById(R.id.chat_room_irc);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);

        ((EditText) chat.findViewById(R.id.et_input_text)).setText("多喝 水");
        chat.findViewById(R.id.tv_send_text).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Waits for the receipt request to reach the server.
        TestBackend.waitFor(() -> server.state().has("wechat_receipts"));
        JsonObject receipt = server.state().getAsJsonArray("wechat_receipts").get(0).getAsJsonObject();
        assertEquals("wx5001", receipt.get("openid").getAsString());
        // The space in the typed text is not carried into the receipt's msg.
        assertEquals("多喝水", receipt.get("msg").getAsString());

        // a batch: both are listed, and the receipt is for the last
        IMMessage first = MessageBuilder.createTextMessage("doc1nim", SessionTypeEnum.P2P, "好的");
        // A short pause so the two delivered messages are not created in the same millisecond.
        Thread.sleep(2);
        NIMClient.deliver("pt5001", first, MessageBuilder.createTextMessage("doc1nim", SessionTypeEnum.P2P, "谢谢"));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The receipt for pt5001 carries the last message of the batch.
        assertEquals("谢谢", NIMClient.getService(MsgService.class).getReceipt("pt5001").getContent());
    }

    @Test
    public void serverHistoryKeepsACustomMessagesBody() throws Exception {
        // A server record of type 100 whose body is a JSON object rather than text.
        server.state().getAsJsonArray("records").add(JsonParser.parseString("{\"kf\":\"doc1nim\",\"customer\":\"pt5001\","
                + "\"sendtime\":1000,\"type\":\"100\",\"body\":{\"type\":\"Advise\",\"advise\":\"多喝水\"}}"));
        List<ChatRoomEntity> got = new ArrayList<>();
        // The model is called without any activity; its emitted result is collected into got.
        new ChatRoomModel().requestChatRoomList("pt5001", "doc1nim", "0", "0").subscribe(got::add);
        TestBackend.waitFor(() -> !got.isEmpty());
        // The body's advise field must survive parsing into the first message's custom body.
        assertEquals("多喝水", got.get(0).getNimLs().get(0).getCustomMsgBody().getString("advise"));
    }

    @Test
    public void picturesAndVoiceAreSentAndDrawnAsTheirRows() throws Exception {
        ChatParamsEntity params = new ChatParamsEntity();
        params.setIdenFrom(1);
        params.setUserAccount("pt-5002");
        ChatRoomActivity chat = open(params);
        RecyclerView list = chat.findViewById(R.id.chat_room_irc);
        java.io.File picture = java.io.File.createTempFile("pic", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        java.io.File voice = java.io.File.createTempFile("voice", ".amr");
        java.nio.file.Files.write(voice.toPath(), new byte[]{1, 2, 3});
        chat.mPresenter.sendImageMessage(picture.getPath());
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Keeps the voice message's time after the picture's, so the list order is picture then
        // voice.
        Thread.sleep(2);
        chat.mPresenter.sendSoundMessage(2.3f, voice.getPath());
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Laying out the list binds its rows so their holders can be inspected.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A picture sent by the doctor uses the right-hand picture layout.
        assertEquals(R.layout.chat_item_pic_right, ((com.aspsine.irecyclerview.universaladapter.ViewHolderHelper)
                list.findViewHolderForAdapterPosition(0)).getLayoutId());
        TextView seconds = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_total_time);
        // A 2.3-second recording is shown with a time beginning with 3.
        assertEquals(true, seconds.getText().toString().startsWith("3"));
    }

    private static ChatRoomEntity.NimMessageBody consultCard(String pictures) throws Exception {
        ChatRoomEntity.NimMessageBody card = new ChatRoomEntity.NimMessageBody();
        card.setMsgType("IsNormal");
        // picmsg is a comma-separated list of picture entries; the number of entries decides how
        // many image views the card shows.
        card.setCustomMsgBody(new org.json.JSONObject().put("type", "IsNormal").put("picmsg", pictures).put("pt_name", "王二"));
        return card;
    }

    @Test
    public void aRecycledConsultCardShowsOnlyItsOwnPictures() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The adapter is tested on a plain host activity, outside the chat screen.
        ChatRoomListAdapter adapter = new ChatRoomListAdapter(host, new ArrayList<>());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        adapter.replaceAll(java.util.Collections.singletonList(consultCard("u1,u2,u3")));
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.getChildAt(0);
        // Three entries make the third image view visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_chat_img_three).getVisibility());
        adapter.replaceAll(java.util.Collections.singletonList(consultCard("u1")));
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The same row view is reused for the new card, so its views carry state from the previous
        // binding.
        assertEquals(row, list.getChildAt(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_chat_img_one).getVisibility());
        // Binding a one-picture card into the recycled row must hide the second and third image
        // views that the three-picture card had shown.
        assertEquals(View.GONE, row.findViewById(R.id.iv_chat_img_two).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_chat_img_three).getVisibility());
    }

    private static PhoneUserListEntity.Customerls phoneOrder() {
        // Parsed with Gson from the same JSON shape the server sends, with fa_id F201 matching the
        // phoneask order in the server state.
        return new Gson().fromJson("{\"fa_id\":\"F201\",\"order_id\":\"O201\",\"accountid\":\"pt-2001\",\"nickname\":\"孙五\","
                + "\"appointdate\":\"2027-06-01 10:00:00\",\"order_status\":\"1\",\"record_status\":\"0\",\"doc_phone\":\"13800000001\","
                + "\"question\":\"皮疹怎么办\",\"ptname\":\"孙小五\",\"ptsex\":\"男\",\"ptage\":\"3;2;0\",\"question_pic\":\"\"}",
                PhoneUserListEntity.Customerls.class);
    }

    @Test
    public void phoneChatSetsLaterOnDialsAndFinishes() throws Exception {
        ChatParamsEntity params = new ChatParamsEntity();
        params.setIdenFrom(0);
        params.setUserNice("孙五");
        params.setPhoneEntity(phoneOrder());
        ChatRoomActivity chat = open(params);
        // A phone order shows the dial bar with its two buttons.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_dial_container).getVisibility());

        chat.findViewById(R.id.tv_phone_later_on).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the picker's preset choice sends the later-on request; the server order then
        // has order_status 3.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "3".equals(order("phoneask", "F201").get("order_status").getAsString()));
        TextView left = chat.findViewById(R.id.tv_phone_later_on);
        // The left button's text then changes, so the same button now dials the patient.
        TestBackend.waitFor(() -> "拨打给患者".equals(left.getText().toString()));

        left.performClick();
        // Dialing sets the order's record_status to 2 and relabels the right button as the
        // finishing action.
        TestBackend.waitFor(() -> "2".equals(order("phoneask", "F201").get("record_status").getAsString()));
        TestBackend.waitFor(() -> "完成电话问诊".equals(((TextView) chat.findViewById(R.id.tv_phone_now_dial)).getText().toString()));

        chat.findViewById(R.id.tv_phone_now_dial).performClick();
        // Confirms through TwoBtnAlterDialog's static btnRight; the server order then reaches
        // order_status 6 and the input area is hidden.
        TwoBtnAlterDialog.btnRight.performClick();
        TestBackend.waitFor(() -> "6".equals(order("phoneask", "F201").get("order_status").getAsString()));
        TestBackend.waitFor(() -> chat.findViewById(R.id.rl_bottom_container).getVisibility() == View.GONE);
    }

    @Test
    public void faceChatShowsItsBarDialsAndFinishes() throws Exception {
        FaceConsultEntity.Customerls face = new Gson().fromJson("{\"fa_id\":\"M301\",\"accountid\":\"pt-3001\",\"nickname\":\"郑八\","
                + "\"appointdate\":\"2027-06-02 14:00\",\"order_status\":\"3\",\"record_status\":\"0\",\"doc_phone\":\"13800000001\","
                + "\"totalfee\":\"200.00\",\"face_addr\":\"门诊楼三层\"}", FaceConsultEntity.Customerls.class);
        ChatParamsEntity params = new ChatParamsEntity();
        params.setIdenFrom(2);
        params.setFaceEntity(face);
        ChatRoomActivity chat = open(params);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_dial_container).getVisibility());
        // The face order is shown as one item in the chat list when the chat opens.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chat_room_irc)).getAdapter().getItemCount());

        // For a face order the left button dials straight away, with no time picker, setting
        // record_status to 2.
        chat.findViewById(R.id.tv_phone_later_on).performClick();
        TestBackend.waitFor(() -> "2".equals(order("faceask", "M301").get("record_status").getAsString()));
        chat.findViewById(R.id.tv_phone_now_dial).performClick();
        TwoBtnAlterDialog.btnRight.performClick();
        TestBackend.waitFor(() -> "6".equals(order("faceask", "M301").get("order_status").getAsString()));
        TestBackend.waitFor(() -> chat.findViewById(R.id.rl_bottom_container).getVisibility() == View.GONE);
    }
}
