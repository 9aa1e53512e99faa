/*
 * One Robolectric test walks from the launcher to the login screen and then to the main screen. It
 * drives each activity by hand from the intent the previous one started, and prints each screen's
 * visible text. The launch.host, docutor.account and docutor.password properties let it run
 * against another server and login. Without launch.host it starts TestBackend and stops it in
 * finally.
 */
package com.external.docutor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.ui.main.activity.LoginActivity;
import com.external.docutor.ui.main.activity.MainActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher and prints what each screen shows: the login screen, then,
 * logged in as the seed's doctor, the main screen. Against the running server that -Dlaunch.host
 * names, or one started here.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchesLoginThenMain() throws Exception {
        String host = System.getProperty("launch.host");
        // A server is started here only when no host is given; server stays null otherwise, so
        // finally stops only what this test started.
        BackendServer server = host == null ? TestBackend.start() : null;
        if (host != null) {
            // The given host goes into the same docutor.host property that TestBackend.start sets.
            System.setProperty("docutor.host", host);
        }
        try {
            // The launcher activity is built first with no login cached, and the test expects it
            // to start LoginActivity, whose intent is taken next.
            Robolectric.buildActivity(MainActivity.class).setup();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            print(login);
            ((EditText) login.findViewById(R.id.et_login_account)).setText(System.getProperty("docutor.account", "doctor1"));
            ((EditText) login.findViewById(R.id.et_login_pwd)).setText(System.getProperty("docutor.password", "123456"));
            // After the click, the test waits until LoginActivity finishes, which here means the
            // login went through.
            login.findViewById(R.id.btn_login).performClick();
            TestBackend.waitFor(login::isFinishing);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The next activity started must be MainActivity, built from that intent so it gets
            // whatever extras login put in.
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            TextView waitCount = main.findViewById(R.id.tv_wait_count);
            // Waits until tv_wait_count ends in at least one digit, meaning the counts from the
            // server have been shown, before printing.
            TestBackend.waitFor(() -> waitCount.getText().toString().matches(".*\\d+"));
            print(main);
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void collect(View view, StringBuilder screen) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden branch is
        // skipped at its root.
        if (!view.isShown()) {
            return;
        }
        // Texts are collected depth first in child order, which puts the printed lines in
        // view-tree order; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
