package com.external.docutor.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.activity.FastReplyActivity;
import com.external.docutor.ui.chatroom.activity.FastReplyDetailsActivity;
import com.external.docutor.ui.chatroom.activity.SendAdviseActivity;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.main.entity.NimCustomEntity;
import com.external.docutor.ui.news.activity.PhotosDetailActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickReplyAdviceTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.cacheDoctor();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ChatRoomActivity chat(String patient) {
        ChatParamsEntity params = new ChatParamsEntity();
        params.setIdenFrom(1);
        params.setUserAccount(patient);
        params.setPtid("7");
        params.setQuestion("孩子发烧");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("params", params);
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }


    @Test
    public void quickReplyTabsPageFromHostFiveAndTheChosenTextIsSent() throws Exception {
        ChatRoomActivity chat = chat("pt-6001");
        RecyclerView messages = chat.findViewById(R.id.chat_room_irc);
        chat.findViewById(R.id.rl_shortcut_reply_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        FastReplyActivity replies = Robolectric.buildActivity(FastReplyActivity.class, request.intent).setup().get();
        RecyclerView tags = replies.findViewById(R.id.fast_reply_irc);
        // rows, and the load-more footer
        TestBackend.waitFor(() -> tags.getAdapter().getItemCount() == 2 + 1);
        replies.findViewById(R.id.tv_fast_reply_kf).performClick();
        TestBackend.waitFor(() -> tags.getAdapter().getItemCount() == 1 + 1);

        tags.measure(0, 0);
        tags.layout(0, 0, 480, 800);
        tags.getChildAt(0).findViewById(R.id.rl_tags_container).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(replies).getNextStartedActivityForResult();
        FastReplyDetailsActivity details = Robolectric.buildActivity(FastReplyDetailsActivity.class, edit.intent).setup().get();
        details.findViewById(R.id.btn_fast_reply_submit).performClick();
        shadowOf(replies).receiveResult(edit.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(replies.isFinishing());
        shadowOf(chat).receiveResult(request.intent, shadowOf(replies).getResultCode(), shadowOf(replies).getResultIntent());
        TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == 1);
    }

    @Test
    public void adviceGoesToTheServerAndThePatientAndTheChatCloses() throws Exception {
        ChatRoomActivity chat = chat("pt-6002");
        chat.findViewById(R.id.rl_send_advice_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        SendAdviseActivity advise = Robolectric.buildActivity(SendAdviseActivity.class, request.intent).setup().get();
        ((EditText) advise.findViewById(R.id.et_advise_content)).setText("注意休息");
        advise.findViewById(R.id.btn_advise_submit).performClick();
        TestBackend.waitFor(advise::isFinishing);
        JsonObject stored = server.state().getAsJsonArray("advises").get(0).getAsJsonObject();
        assertEquals("pt-6002", stored.get("customer").getAsString());
        assertEquals("孩子发烧", stored.get("question").getAsString());
        assertEquals("注意休息", stored.get("advise").getAsString());
        assertEquals("1", stored.get("im_effect").getAsString());

        List<IMMessage> sent = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage("pt6002",
                SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallback<List<IMMessage>>() {
            public void onSuccess(List<IMMessage> messages) { sent.addAll(messages); }
            public void onFailed(int code) { }
            public void onException(Throwable exception) { }
        });
        TestBackend.waitFor(() -> sent.size() == 2);
        JSONObject advice = new JSONObject(((NimCustomEntity) sent.get(0).getAttachment()).getContent());
        assertEquals("孩子发烧 注意休息 1 eval-1", advice.getString("question") + " " + advice.getString("advise")
                + " " + advice.getString("adviseid") + " " + advice.getString("evalid"));
        assertEquals("EndHint", ((NimCustomEntity) sent.get(1).getAttachment()).getType());
        List<CustomNotification> notifications = NIMClient.getService(MsgService.class).getCustomNotifications();
        CustomNotification notification = notifications.get(notifications.size() - 1);
        assertEquals("pt6002", notification.getSessionId());
        assertEquals("4", new JSONObject(notification.getContent()).getString("syscode"));

        shadowOf(chat).receiveResult(request.intent, shadowOf(advise).getResultCode(), shadowOf(advise).getResultIntent());
        assertTrue(chat.isFinishing());
        RecyclerView again = chat("pt-6002").findViewById(R.id.chat_room_irc);
        TestBackend.waitFor(() -> again.getAdapter().getItemCount() == 2);
        again.measure(0, 0);
        again.layout(0, 0, 480, 800);
        assertEquals("注意休息", ((TextView) again.getChildAt(0).findViewById(R.id.id_tv_content)).getText().toString());
    }

    @Test
    public void failuresOfQuickRepliesAndOfAdviceToThePatientAreShown() throws Exception {
        server.state().remove("labels");
        ChatRoomActivity chat = chat("pt-6002");
        chat.findViewById(R.id.rl_shortcut_reply_container).performClick();
        Robolectric.buildActivity(FastReplyActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup();
        TestBackend.waitFor(() -> "Internal Server Error".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        chat.findViewById(R.id.rl_send_advice_container).performClick();
        SendAdviseActivity advise = Robolectric.buildActivity(SendAdviseActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        NIMClient.getService(AuthService.class).logout();
        ((EditText) advise.findViewById(R.id.et_advise_content)).setText("注意休息");
        advise.findViewById(R.id.btn_advise_submit).performClick();
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("问诊建议书发送失败"));
        assertFalse(advise.isFinishing());

        // no server at all
        System.setProperty("docutor.host", "http://127.0.0.1:1/");
        chat.findViewById(R.id.rl_shortcut_reply_container).performClick();
        Robolectric.buildActivity(FastReplyActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup();
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
    }

    @Test
    public void photoViewerShowsThePictureOfItsUrl() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PhotosDetailActivity.startAction(from, server.getBaseUrl() + "files/qr_doc1.png");
        Intent intent = shadowOf(from).getNextStartedActivity();
        PhotosDetailActivity photo = Robolectric.buildActivity(PhotosDetailActivity.class, intent).setup().get();
        ImageView image = photo.findViewById(R.id.iv_photo_detail);
        // Glide sizes the picture on a pre-draw, then cross-fades from the placeholder to it
        TestBackend.waitFor(() -> {
            image.getViewTreeObserver().dispatchOnPreDraw();
            return image.getDrawable() instanceof TransitionDrawable
                    && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideDrawable;
        });
    }
}
