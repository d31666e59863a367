package com.example.jxky.myapplication;

import android.os.Looper;

import com.example.mylibrary.HttpClient.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dispatcher;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app under Robolectric, pointed at a fresh stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife turns clicks back on through the main looper, which Robolectric resets between tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = StandInServer.start();
        OkHttpUtils.initClient(server.client());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for every request in flight and runs what they post to the main thread, until all is quiet. */
    protected void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Logs a user in the way the login screen stores it. */
    protected void loginAs(String userId, String mobile) {
        MyApp.sp.edit().putString("UserID", userId).putString("phoneNo", mobile).commit();
    }
}
