/*
 * Robolectric tests of the main screen against TestBackend. Before each test, a fresh server
 * starts, the doctor is cached, MainActivity is built, and the test waits for the IM login.
 * tearDown destroys the activity unless a test already did, then stops the server. Tests change
 * the server's JSON through server.state() to set up lists, then check the rows, the intents
 * started for chats, and the values the server stored. Helpers lay out lists so that row views
 * exist, switch ViewPager pages, and send synthetic drags through the window.
 */
package com.external.docutor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.api.Api;
import com.external.docutor.api.ApiConstants;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.chatroom.entity.ChatParamsEntity;
import com.external.docutor.ui.history.activity.HistoryActivity;
import com.external.docutor.ui.main.activity.LoginActivity;
import com.external.docutor.ui.main.activity.MainActivity;
import com.external.docutor.ui.main.fragment.PhoneConsultFrament;
import com.external.docutor.utils.CacheUtils;
import com.external.docutor.utils.dialogs.OneBtnAlterDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server starts before the doctor is cached and the activity is built, so the
        // activity's first requests already reach it.
        server = TestBackend.start();
        TestBackend.cacheDoctor();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Every test starts with the IM session logged in; the logout test later checks that it
        // becomes UNLOGIN.
        TestBackend.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    @After
    public void tearDown() {
        // A test that logs out may already have ended the activity, and destroying it twice would
        // fail.
        if (!main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with unspecified specs and then laying out a tall 480 by 4000 area makes
        // RecyclerView bind every row of these short lists. Without that,
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ChatParamsEntity openedChat() {
        // Takes the next intent started by main, so each click must be followed by exactly one
        // openedChat call.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        return (ChatParamsEntity) chat.getSerializableExtra("params");
    }

    /** The phone and face pages: the same list layout, one of them shown at a time. */
    private RecyclerView page(int position) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.support.v4.app.Fragment fragment = main.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView().findViewById(R.id.phone_consult_irc);
    }

    @Test
    public void phoneListShowsEachOrdersStateAndOpensItsChat() throws Exception {
        RecyclerView phone = page(1);
        // three orders, and the load-more footer
        TestBackend.waitFor(() -> phone.getAdapter().getItemCount() == 3 + 1);
        // the same page through the list's Call form
        assertEquals(3, Api.getDefault(4).getPhoneUserListCall(Api.getCacheControl(), ApiConstants.getHost(4)
                + "phoneask?kf_account=doc1nim&pagecount=1&number=10").execute().body().getCustomerls().size());
        // The three seeded orders show their three states in server order.
        assertEquals("待处理", ((TextView) row(phone, 0).findViewById(R.id.tv_phone_status)).getText().toString());
        assertEquals("已开始", ((TextView) row(phone, 1).findViewById(R.id.tv_phone_status)).getText().toString());
        assertEquals("已完成", ((TextView) row(phone, 2).findViewById(R.id.tv_phone_status)).getText().toString());
        // On the phone page, the title's right image opens history with the phone code.
        main.findViewById(R.id.image_right).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.IDEN_PHONE, history.getIntExtra("idenCode", -1));
        row(phone, 0).findViewById(R.id.rl_root).performClick();
        ChatParamsEntity params = openedChat();
        // In these tests, phone chats carry idenFrom 0, face chats 2 and image-text chats 1.
        assertEquals(0, params.getIdenFrom());
        assertEquals("F201", params.getPhoneEntity().getFaId());

        // pages of ten: a refresh shows the first, a load-more adds the next
        com.google.gson.JsonArray orders = server.state().getAsJsonArray("phoneask");
        // Nine copies of the third order make twelve. A refresh then shows ten of them plus the
        // footer, and a load-more adds the last two, giving 12 + 1 items.
        for (int i = 0; i < 9; i++) {
            orders.add(orders.get(2).deepCopy());
        }
        // a finished order with no record status
        orders.get(3).getAsJsonObject().addProperty("record_status", "");
        PhoneConsultFrament fragment = (PhoneConsultFrament) main.getSupportFragmentManager().getFragments().get(1);
        // Both callbacks are called directly instead of through gestures; the pull gesture is
        // covered in the next test.
        fragment.onRefresh();
        TestBackend.waitFor(() -> phone.getAdapter().getItemCount() == 10 + 1);
        fragment.onLoadMore(null);
        TestBackend.waitFor(() -> phone.getAdapter().getItemCount() == 12 + 1);
    }

    /** A finger put down at (x, y) of the window and moved by dy before it lifts. */
    private void drag(float x, float y, float dy) {
        View window = main.getWindow().getDecorView();
        long time = android.os.SystemClock.uptimeMillis();
        // One down event, ten moves each covering a tenth of dy at 10 ms steps, then an up at 110
        // ms. With dy 150 each move adds 15 px; with dy 0 the gesture acts as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idles after the up event, so click and refresh handlers run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] inWindow(View view) {
        int[] location = new int[2];
        // Coordinates are taken relative to the window, matching the events sent to the decor view
        // in drag.
        view.getLocationInWindow(location);
        return location;
    }

    @Test
    public void aPullFromAPhoneRowRefreshesAndEachRowShowsOnlyItsOwnLabelsBesideItsText() throws Exception {
        RecyclerView phone = page(1);
        TestBackend.waitFor(() -> phone.getAdapter().getItemCount() == 3 + 1);
        com.google.gson.JsonArray orders = server.state().getAsJsonArray("phoneask");
        // The new orders are copies of order 1 with one field changed: record_status "1" for a
        // failed call, and a 2099 appointment for a later one. Both are appended as positions 3
        // and 4. The list still shows three items until the pull below reloads it.
        com.google.gson.JsonObject failed = orders.get(1).getAsJsonObject().deepCopy();
        failed.addProperty("record_status", "1");
        orders.add(failed);
        com.google.gson.JsonObject later = orders.get(1).getAsJsonObject().deepCopy();
        later.addProperty("appointdate", "2099-01-01 10:00:00");
        orders.add(later);

        int[] first = inWindow(phone.getChildAt(0));
        // Starts 100 px right of and 20 px below the first row's top-left corner and pulls down
        // 150 px. Seeing 5 + 1 items afterwards proves the pull refreshed the list.
        drag(first[0] + 100, first[1] + 20, 150);
        TestBackend.waitFor(() -> phone.getAdapter().getItemCount() == 5 + 1);
        // a name too long for the row stays left of the status column
        View row = phone.getChildAt(0);
        TextView name = row.findViewById(R.id.tv_phone_title);
        // A 1000 px minimum width in a 320 px row forces the name's column to shrink; the
        // assertion checks that it still ends before the status column starts.
        name.setMinWidth(1000);
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 320, row.getMeasuredHeight());
        assertTrue(((View) name.getParent()).getRight() <= ((View) row.findViewById(R.id.tv_phone_status).getParent()).getLeft());

        // one row view bound in turn to a failed call, a later-on order and a started one
        RecyclerView.Adapter adapter = phone.getAdapter();
        // Rebinding one holder in turn checks that each bind resets the labels instead of keeping
        // the previous row's. Position 3 shows the dial result, 4 hides it and shows the later-on
        // label, and 1 hides that label again.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(phone, adapter.getItemViewType(3));
        adapter.bindViewHolder(holder, 3);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_phone_dial_result).getVisibility());
        adapter.bindViewHolder(holder, 4);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_phone_dial_result).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_phone_latered_on).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_phone_latered_on).getVisibility());
    }

    @Test
    public void faceAndImageTextRowsOpenTheirChats() throws Exception {
        RecyclerView face = page(2);
        // One seeded face order plus the footer.
        TestBackend.waitFor(() -> face.getAdapter().getItemCount() == 1 + 1);
        row(face, 0).findViewById(R.id.rl_root).performClick();
        ChatParamsEntity params = openedChat();
        assertEquals(2, params.getIdenFrom());
        assertEquals("M301", params.getFaId());
        assertEquals("13800000001", params.getDocPhone());

        // The image-text list is found straight from main, without switching pages.
        RecyclerView imageText = main.findViewById(R.id.image_text_irc);
        TestBackend.waitFor(() -> imageText.getAdapter().getItemCount() == 2 + 1);
        String start = ((TextView) row(imageText, 0).findViewById(R.id.tv_phone_status)).getText().toString();
        // The start time is shown as date and minutes, within the seed's July 2017 days.
        assertTrue(start, start.matches("2017-07-1\\d \\d\\d:\\d\\d"));
        row(imageText, 0).findViewById(R.id.rl_root).performClick();
        params = openedChat();
        assertEquals(1, params.getIdenFrom());
        assertEquals("pt-1001", params.getUserAccount());
        assertEquals("wx1001", params.getOpenId());
        // An image-text chat that has not ended opens with isEnd false.
        assertEquals(false, params.getIsEnd());
    }

    @Test
    public void mineReadsAndChangesTheAutoAccessCount() throws Exception {
        TextView count = main.findViewById(R.id.tv_auto_access_count);
        // The seed's count is 5; one tap on add must show 6 and also store 6 as max_csu of the
        // first doctor on the server.
        TestBackend.waitFor(() -> "5".equals(count.getText().toString()));
        main.findViewById(R.id.iv_auto_access_add).performClick();
        TestBackend.waitFor(() -> "6".equals(count.getText().toString()));
        assertEquals("6", server.state().getAsJsonArray("doctors").get(0).getAsJsonObject().get("max_csu").getAsString());
    }

    private void assertBackAtLogin() {
        // The login intent is read from the application, where the activity's start is recorded;
        // the cached NIM account must also be cleared.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", CacheUtils.getNimAccount(main));
    }

    @Test
    public void kickedOutDialogLeadsToLogin() throws Exception {
        // After the kick-out, the test idles so the dialog appears; its confirm button is reached
        // through OneBtnAlterDialog's static btnCommit.
        NIMClient.kickOut();
        shadowOf(Looper.getMainLooper()).idle();
        OneBtnAlterDialog.btnCommit.performClick();
        assertBackAtLogin();
    }

    @Test
    public void logoutIsTappedOnTheScrolledMinePageEndsTheImSessionAndGoesToLogin() throws Exception {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View logout = main.findViewById(R.id.btn_logout);
        // The logout button must be at least its minimum height. requestRectangleOnScreen then
        // scrolls the Mine page until the button is visible.
        assertTrue(logout.getHeight() >= logout.getMinimumHeight());
        logout.requestRectangleOnScreen(new android.graphics.Rect(0, 0, logout.getWidth(), logout.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int[] at = inWindow(logout);
        // A zero-length drag at the button's centre is a tap sent through real touch dispatch, so
        // a view covering the button would take the touch instead of it.
        drag(at[0] + logout.getWidth() / 2, at[1] + logout.getHeight() / 2, 0);
        TestBackend.waitFor(main::isFinishing);
        // Logging out ends the IM session as well as the activity.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertBackAtLogin();
    }
}
