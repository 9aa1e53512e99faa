/*
 * Exercises the secondary screens of the doctor app under Robolectric: history lists, the waiting
 * list, income and cash-out, and the doctor's card. Each test starts a BackendServer and caches a
 * doctor, often edits the server's JSON state before opening a screen to get a known list size,
 * then drives clicks and polls with TestBackend.waitFor until the server state or the views
 * change. open builds an activity through its resumed state, next reads the intent it tried to
 * start, and row lays out a list so that a given adapter position has a bound view.
 */
package com.external.docutor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.ui.chatroom.activity.ChatRoomActivity;
import com.external.docutor.ui.history.activity.HistoryActivity;
import com.external.docutor.ui.income.activity.CashActivity;
import com.external.docutor.ui.income.activity.CashResultActivity;
import com.external.docutor.ui.income.activity.MyIncomeActivity;
import com.external.docutor.ui.main.activity.LoginActivity;
import com.external.docutor.ui.main.activity.MainActivity;
import com.external.docutor.ui.main.activity.MyCordActivity;
import com.external.docutor.ui.wait.activity.WaitListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import backend.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Every screen here expects a logged-in doctor already in the cache.
        TestBackend.cacheDoctor();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and inflates the content view, so views can be
        // found right after this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) {
        // Reads and removes the last intent the activity started; tests pass it to open to build
        // the next screen.
        return shadowOf(from).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does no layout by itself; without measuring and laying out, no view holders
        // are bound and findViewHolderForAdapterPosition returns null. The tall 4000-pixel area
        // lets rows further down the list be bound too.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void phoneHistoryPagesRefreshesRedialsAndOpensTheOrderInTheChat() throws Exception {
        JsonArray history = server.state().getAsJsonArray("phone_history");
        // Copies the first row 23 times with new order ids; together with the rows already in the
        // server state this gives the 25 rows the paging checks below expect.
        for (int i = 0; i < 23; i++) {
            JsonObject row = history.get(0).getAsJsonObject().deepCopy();
            row.addProperty("order_id", "OX" + i);
            history.add(row);
        }
        // an order with no record status
        history.get(2).getAsJsonObject().addProperty("record_status", "");
        HistoryActivity activity = open(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("idenCode", HistoryActivity.IDEN_PHONE));
        RecyclerView list = activity.findViewById(R.id.phone_history_irc);
        // rows of 20 a page, and the load-more footer
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);
        // The second page holds the remaining 5 rows, 25 in all.
        activity.onLoadMore(null);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 25 + 1);
        // Refreshing drops back to the first page only, and loading more afterwards must fetch
        // page two again rather than page three.
        activity.onRefresh();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 20 + 1);
        activity.onLoadMore(null);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 25 + 1);

        // Redial on the row at position 1 must set record_status of the second server row to 2.
        row(list, 1).findViewById(R.id.tv_redial).performClick();
        TestBackend.waitFor(() -> "2".equals(history.get(1).getAsJsonObject().get("record_status").getAsString()));

        // Tapping the row opens the chat for that phone order, which must show the dialing bar.
        row(list, 1).findViewById(R.id.rl_root).performClick();
        ChatRoomActivity chat = open(ChatRoomActivity.class, next(activity));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_dial_container).getVisibility());
    }

    @Test
    public void normalHistoryOpensTheEndedChat() throws Exception {
        HistoryActivity activity = open(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("idenCode", HistoryActivity.IDEN_NORMAL));
        RecyclerView list = activity.findViewById(R.id.phone_history_irc);
        // One consultation row plus the load-more footer.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1 + 1);
        // The patient's age is shown in years and months, formatted from the server's value.
        assertEquals("2岁6个月", ((TextView) row(list, 0).findViewById(R.id.tv_p_age)).getText().toString());
        row(list, 0).findViewById(R.id.rl_root).performClick();
        ChatRoomActivity chat = open(ChatRoomActivity.class, next(activity));
        // An ended consultation hides the chat's input area.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom_container).getVisibility());
    }

    private static void confirm() {
        // Reaches into the latest dialog's own layout: the last child of its root LinearLayout
        // holds the buttons, and index 1 is the confirming one. Any change to that dialog's layout
        // breaks this lookup.
        LinearLayout root = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((LinearLayout) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
    }

    @Test
    public void takingAWaitingCustomerTellsTheServerAndTheCustomerAndATakenOneIsRefused() throws Exception {
        WaitListActivity activity = open(WaitListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WaitListActivity.class));
        RecyclerView list = activity.findViewById(R.id.irc_wait_list);
        // Two waiting customers, and this list has no footer.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.rl_root).performClick();
        // Taking a customer asks for confirmation first; the activity finishes once the server has
        // accepted it.
        confirm();
        TestBackend.waitFor(activity::isFinishing);
        // The server moves the customer out of waitings and appends it to wordask as its third
        // entry.
        assertEquals(1, server.state().getAsJsonArray("waitings").size());
        assertEquals("pt-4001", server.state().getAsJsonArray("wordask").get(2).getAsJsonObject().get("username").getAsString());
        List<CustomNotification> sent = NIMClient.getService(MsgService.class).getCustomNotifications();
        // The last custom notification sent goes to the customer's IM account, pt4001, and names
        // the customer's app account, pt-4001, in its JSON content.
        CustomNotification notice = sent.get(sent.size() - 1);
        assertEquals("pt4001", notice.getSessionId());
        assertEquals("pt-4001", new org.json.JSONObject(notice.getContent()).getString("customer"));

        WaitListActivity again = open(WaitListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WaitListActivity.class));
        // Calling the presenter directly for a customer already taken must produce the server's
        // refusal toast.
        again.mPresenter.submitAccess2Service("doc1nim", "pt-4001");
        TestBackend.waitFor(() -> "客户已被接入".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void incomeDetailsPageInOrderAndCashOutInHundredsLowersTheBalance() throws Exception {
        JsonArray rows = server.state().getAsJsonArray("doctors").get(0).getAsJsonObject().getAsJsonArray("capitalls");
        // Adds 22 rows with money 3.00 to 24.00; the asserts below rely on three rows before them,
        // so position 10 shows 10.00 and position 24 shows 24.00.
        for (int i = 3; i < 25; i++) {
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("money", i + ".00");
            rows.add(row);
        }
        ActivityController<MyIncomeActivity> controller = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class)).setup();
        MyIncomeActivity income = controller.get();
        TextView balance = income.findViewById(R.id.tv_my_income_balance);
        RecyclerView details = income.findViewById(R.id.irc_income_details);
        // pages of 10 rows, and the load-more footer
        TestBackend.waitFor(() -> "￥350.00".equals(balance.getText().toString()) && details.getAdapter().getItemCount() == 10 + 1);
        // Page two brings 10 more rows, page three the last 5.
        income.onLoadMore(null);
        TestBackend.waitFor(() -> details.getAdapter().getItemCount() == 20 + 1);
        income.onLoadMore(null);
        TestBackend.waitFor(() -> details.getAdapter().getItemCount() == 25 + 1);
        assertEquals("10.00", ((TextView) row(details, 10).findViewById(R.id.tv_income_money)).getText().toString());
        assertEquals("24.00", ((TextView) row(details, 24).findViewById(R.id.tv_income_money)).getText().toString());
        income.findViewById(R.id.tv_my_income_get_money).performClick();
        // The cash-out screen starts at 300.0 for a balance of 350.00, the balance in whole
        // hundreds.
        CashActivity cash = open(CashActivity.class, next(income));
        TextView amount = cash.findViewById(R.id.tv_cash_money_count);
        assertEquals("300.0", amount.getText().toString());
        ImageView sub = cash.findViewById(R.id.iv_cash_money_sub);
        for (int i = 0; i < 3; i++) {
            sub.performClick();
            // Runs each click's posted UI updates before the next click, so the amount reaches 0.0
            // after three steps of 100.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0.0", amount.getText().toString());
        // At zero the minus button is disabled.
        assertEquals(false, sub.isEnabled());
        // One step up makes the amount 100.0 for the submission.
        cash.findViewById(R.id.iv_cash_money_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cash.findViewById(R.id.btn_submit_cash).performClick();
        // a second tap waits for the answer
        assertEquals(false, cash.findViewById(R.id.btn_submit_cash).isEnabled());
        TestBackend.waitFor(cash::isFinishing);
        // After the server answers, the cash screen finishes and opens the result screen, which
        // shows the amount taken.
        Intent result = next(cash);
        assertEquals(CashResultActivity.class.getName(), result.getComponent().getClassName());
        TextView money = open(CashResultActivity.class, result).findViewById(R.id.tv_cash_result_money);
        assertEquals(true, money.getText().toString().contains("100.0"));

        // Pausing and resuming reloads the income screen: 350.00 less the 100.00 taken leaves
        // 250.00, and the list restarts at one page with the withdrawal as its first row.
        controller.pause().resume();
        TestBackend.waitFor(() -> "￥250.00".equals(balance.getText().toString()) && details.getAdapter().getItemCount() == 10 + 1);
        assertEquals("-100.00", ((TextView) row(details, 0).findViewById(R.id.tv_income_money)).getText().toString());
    }

    @Test
    public void myCardShowsTheDoctorFromLoginAndUserInfoWithTheQrImage() throws Exception {
        // Logs in through the form rather than with cacheDoctor, so the card is filled from what
        // login and the user-info request store.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_account)).setText("doctor1");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.waitFor(login::isFinishing);
        open(MainActivity.class, next(login));
        // The card is opened only after the department name has been cached.
        TestBackend.waitFor(() -> "儿科".equals(com.external.docutor.utils.CacheUtils.getUserDeptName(RuntimeEnvironment.getApplication())));

        // The card reads the doctor's name, level, hospital and department at once, so these must
        // already be stored.
        MyCordActivity card = open(MyCordActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCordActivity.class));
        assertEquals("李明", ((TextView) card.findViewById(R.id.tv_doc_name)).getText().toString());
        assertEquals("主任医师", ((TextView) card.findViewById(R.id.tv_doc_level)).getText().toString());
        assertEquals("第一人民医院", ((TextView) card.findViewById(R.id.tv_doc_hospital)).getText().toString());
        assertEquals("儿科", ((TextView) card.findViewById(R.id.tv_doc_dept_name)).getText().toString());
        ImageView qr = card.findViewById(R.id.iv_qr_code);
        // the loaded picture, cross-faded in (Glide wraps it in a squaring drawable when the view
        // has been laid out square)
        TestBackend.waitFor(() -> {
            // Glide waits for the view's size through a pre-draw listener, which Robolectric does
            // not fire by itself, so each poll dispatches it.
            qr.getViewTreeObserver().dispatchOnPreDraw();
            return qr.getDrawable() instanceof TransitionDrawable
                    && ((TransitionDrawable) qr.getDrawable()).getDrawable(1) instanceof GlideDrawable;
        });
    }
}
