package com.soldanix.sdk.okhttp;

import android.content.Context;
import android.os.Looper;

import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.server.BackendStandIn;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: points the app's HTTP layer at a server on loopback and waits for its callbacks,
 * which OkHttp answers on its own thread and ExecutorDelivery posts to the main looper.
 */
public class HttpTestSupport {

    /** A fresh OkHttpRequest (it is a process-wide singleton) aimed at host:port over http. */
    public static Context pointAt(String hostPort) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field instance = OkHttpRequest.class.getDeclaredField("mCommonRequest");
        instance.setAccessible(true);
        instance.set(null, null);
        SharedPreferenceUtils.setPreference(context, "login.server", hostPort, "S");
        OkHttpRequest.init(context);
        return context;
    }

    /** Starts the backend stand-in on a free port, points the app at it and seeds the preferences given as
     * key, value, ... (what a login leaves behind, e.g. "user.uid", "1001"). */
    public static BackendStandIn startBackend(String... prefs) throws Exception {
        BackendStandIn server = BackendStandIn.start(0);
        Context context = pointAt("127.0.0.1:" + server.port());
        for (int i = 0; i < prefs.length; i += 2) {
            SharedPreferenceUtils.setPreference(context, prefs[i], prefs[i + 1], "S");
        }
        return server;
    }

    /** JUnit rule: {@link #startBackend} before each test, the stand-in stopped after it. */
    public static class Backend extends ExternalResource {
        private final String[] prefs;
        private BackendStandIn server;

        public Backend(String... prefs) {
            this.prefs = prefs;
        }

        @Override
        protected void before() throws Exception {
            server = startBackend(prefs);
        }

        public BackendStandIn server() {
            return server;
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
