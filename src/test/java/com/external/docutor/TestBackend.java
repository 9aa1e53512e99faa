/*
 * Helpers shared by the app tests. start resets Glide's static state, starts BackendServer on a
 * fresh copy of seed.json at a free port, and points the app at it through the docutor.host system
 * property. waitFor drives Robolectric's main looper while it polls. cacheDoctor stores the user
 * data a login would leave behind. The tests call start before building any activity, and they
 * stop the server themselves.
 */
package com.external.docutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.external.docutor.bean.UserInfo;
import com.external.docutor.utils.CacheUtils;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The backend stand-in on a free port with a fresh copy of the seed, and the app pointed at it. */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() throws Exception {
        // a fresh Glide for the test's own application, not one left by an earlier test; its disk
        // cache is a static of its own, kept on an earlier test's (since removed) cache folder
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        BackendServer server = new BackendServer(new File("stubs/server/seed.json"));
        // Port 0 lets the system pick a free port; getBaseUrl then gives the address with that
        // port.
        server.start(0);
        // Set after the server is up, so the property always names a server that is listening.
        System.setProperty("docutor.host", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            // Idles the main looper each round, so posted callbacks such as network results run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // One last check after the 2000 rounds: a condition that became true during the final
        // sleep still passes, and only a false one fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /** The doctor of the seed, cached as a login leaves it. */
    public static void cacheDoctor() {
        UserInfo user = new UserInfo();
        user.setUserAccount("doctor1");
        user.setUserNimAccount("doc1nim");
        user.setYunxinToken("doc1token");
        user.setUserNice("李明");
        CacheUtils.putUserData(RuntimeEnvironment.getApplication(), user);
        // The account is stored on its own as well as inside the user data.
        CacheUtils.putUserAccount(RuntimeEnvironment.getApplication(), "doctor1");
    }
}
