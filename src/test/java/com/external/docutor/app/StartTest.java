/*
 * Runs the app's start-up and login paths under Robolectric against a local BackendServer that
 * each test starts in setUp and stops in tearDown. Tests either seed a cached doctor through
 * TestBackend.cacheDoctor or log in through the LoginActivity form. They then poll with
 * TestBackend.waitFor until the asynchronous server and IM answers have changed the UI, the cache,
 * the database or the server's JSON state. Started activities are not launched; nextActivity reads
 * the intent the application last recorded, so a test can check which screen would open next.
 */
package com.external.docutor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.bean.UserInfo;
import com.external.docutor.db.DataBaseHelper;
import com.external.docutor.ui.main.activity.LoginActivity;
import com.external.docutor.ui.main.activity.MainActivity;
import com.external.docutor.utils.CacheUtils;
import com.jaydenxiao.common.commonutils.ACache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped after it, so each test talks only to the server it
        // started.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent nextActivity() {
        // Robolectric records started activities on the application shadow instead of running
        // them; this takes the most recent one off that record, so each call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void applicationStartLogsIntoImWithTheCachedLogin() {
        TestBackend.cacheDoctor();
        // Logging out first makes sure the LOGINED status checked below comes from onCreate and
        // not from an earlier session.
        NIMClient.getService(AuthService.class).logout();
        // Calling onCreate again replays application start-up with the cached doctor already in
        // place.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("doc1nim", NIMClient.getService(AuthService.class).getAccount());
    }

    @Test
    public void launcherWithoutCachedUserOpensLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With nothing cached, setting up MainActivity must route straight to the login screen.
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    private LoginActivity login(String account, String password) {
        // setup() takes the activity through create, start and resume, so its form views exist
        // before the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
        // The click only starts the login request; each caller waits for its outcome itself.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        login("doctor1", "wrong");
        // The toast must carry the text the server returned for the bad password.
        TestBackend.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login must leave no IM account in the cache.
        assertEquals("", CacheUtils.getNimAccount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loginCachesAndStoresTheDoctorThenOpensMain() throws Exception {
        LoginActivity activity = login("doctor1", "123456");
        // LoginActivity finishes itself once login has succeeded, which marks the end of the
        // asynchronous work checked below.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("doc1nim", CacheUtils.getNimAccount(activity));
        assertEquals("doc1token", CacheUtils.getNimToken(activity));
        assertTrue(DataBaseHelper.getInstance(activity).selectUserIsExist("doctor1"));
        // no stored copy holds the password itself
        try (android.database.Cursor stored = DataBaseHelper.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT u_pwd FROM user_data", null)) {
            assertTrue(stored.moveToFirst());
            // Both the database column and the cached value must have the shape of 32 hex digits,
            // a colon and 64 hex digits.
            assertTrue(stored.getString(0).matches("[0-9a-f]{32}:[0-9a-f]{64}"));
        }
        assertTrue(CacheUtils.getUserPwd(activity).matches("[0-9a-f]{32}:[0-9a-f]{64}"));
        // Only after the cache and database writes does the login hand over to MainActivity.
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void failedImLoginGoesBackToLoginShowingOnlyItsMessage() throws Exception {
        TestBackend.cacheDoctor();
        // Rereads the cached doctor so that the IM token is the only thing that differs from a
        // good login.
        UserInfo user = (UserInfo) ACache.get(RuntimeEnvironment.getApplication()).getAsObject(CacheUtils.CACHE_KEY_USER_INFO);
        // An empty token makes the IM login fail while the cached user stays otherwise valid.
        user.setYunxinToken("");
        CacheUtils.putUserData(RuntimeEnvironment.getApplication(), user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        // the answers to the requests already sent have time to arrive
        Thread.sleep(1000);
        TestBackend.waitFor(() -> true);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Exactly one toast: the other requests MainActivity started must not add messages of
        // their own after the failure.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void mainLogsInSignsInAndPagesTheListsWithUnreadBadge() throws Exception {
        TestBackend.cacheDoctor();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // MainActivity starts the IM login from the cached token; the list and badge checks below
        // depend on it.
        TestBackend.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        RecyclerView imageText = main.findViewById(R.id.image_text_irc);
        // At least two image-text consultations from the backend must be loaded into the list.
        TestBackend.waitFor(() -> imageText.getAdapter().getItemCount() >= 2);
        // Signing in is checked on the server side: the first doctor's JSON object gains a signed
        // field.
        TestBackend.waitFor(() -> server.state().getAsJsonArray("doctors").get(0).getAsJsonObject().has("signed"));
        TextView waitCount = main.findViewById(R.id.tv_wait_count);
        // The waiting count comes from the server and is written after its label prefix.
        TestBackend.waitFor(() -> "候诊人数：2".equals(waitCount.getText().toString()));
        // The department name is cached from the doctor's user info during the same start-up.
        assertEquals("儿科", CacheUtils.getUserDeptName(main));

        // A text from patient account pt1001 arrives for doc1nim while MainActivity is showing,
        // which must raise the unread badge and a toast.
        NIMClient.deliver("pt1001", MessageBuilder.createTextMessage("doc1nim", SessionTypeEnum.P2P, "医生您好"));
        TextView badge = main.findViewById(R.id.tv_unread_count);
        TestBackend.waitFor(() -> "1".equals(badge.getText().toString()));
        // The badge becomes visible with a count of 1, and the toast prefixes the incoming message
        // text.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("新消息：医生您好", ShadowToast.getTextOfLatestToast());
        // Destroying the activity ends its lifecycle before the server is stopped in tearDown.
        controller.destroy();
    }
}
