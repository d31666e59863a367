package com.example.jxky.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.mylibrary.HttpClient.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import standin.Accounts;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app under Robolectric, pointed at a fresh stand-in server, and what the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * A new server for each test, started in startServer() and stopped in stopServer().
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife turns clicks back on through the main looper, which Robolectric resets between tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it would otherwise carry over between tests; forcing it true
        // stops a click left disabled from swallowing the next one.
        enabled.set(null, true);
        server = StandInServer.start();
        // Points OkHttpUtils at this test's server. sentParams() replaces the client later.
        OkHttpUtils.initClient(server.client());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for every request in flight and runs what they post to the main thread, until all is quiet. */
    protected void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The ten-second cap ends the wait on a stuck request instead of hanging; settle() then
        // returns without failing.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Requests finish on OkHttp's own threads, so this polls until none are running or
            // queued.
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Runs the callbacks the requests posted. These may start new requests, hence the
            // outer loop.
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Settles until the condition holds (the payment stand-ins answer on their own thread). */
    protected void until(BooleanSupplier condition) {
        // Five-second cap. Each round settles, so the posted callbacks run before the next check.
        long end = System.currentTimeMillis() + 5000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            settle();
        }
        // Fails only if the condition still does not hold at the deadline.
        assertTrue(met);
    }

    /** Logs a user in the way the login screen stores it. */
    protected void loginAs(String userId, String mobile) {
        // commit() stores the values synchronously before returning.
        MyApp.sp.edit().putString("UserID", userId).putString("phoneNo", mobile).commit();
    }

    /** A new user of the stand-in, logged in. */
    protected Accounts.User login(String mobile, String name) {
        Accounts.User user = server.accounts.addUser(mobile, name);
        loginAs(user.id, mobile);
        return user;
    }

    /** The values of the query parameter in every request the app sends from now on. */
    protected List<String> sentParams(String name) {
        List<String> sent = new ArrayList<>();
        // Wraps a copy of the server's client, so only requests sent after this call are recorded;
        // a request without the parameter adds null.
        OkHttpUtils.initClient(server.client().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url().queryParameter(name));
            return chain.proceed(chain.request());
        }).build());
        return sent;
    }

    /** Answers script and m with the answer only once the latch is released (or after 5 s). */
    protected void holdAnswer(String script, String m, CountDownLatch release, Object answer) {
        server.route(script, m, r -> {
            try {
                // The result of await() is ignored, so after 5 s without a release the answer is
                // sent anyway.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return answer;
        });
    }

    /** Opens the screen with the intent (null: none) and lets its first requests finish. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the screen, and settle() then lets its first
        // requests answer.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity the app started last, from any screen. */
    protected static Intent started() {
        // Each call pops one intent; it returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens a bottom wheel with a tap on the label, turns it to a position and confirms. */
    protected void wheel(Activity screen, int labelId, int position) {
        screen.findViewById(labelId).performClick();
        View wheel = popup();
        ((NumberPicker) wheel.findViewById(R.id.np_md_pop)).setValue(position);
        wheel.findViewById(R.id.tv_md_pop_ok).performClick();
        settle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at the position of the list (a RecyclerView shows every row as a child). */
    protected static View row(View parent, int listId, int position) {
        return ((ViewGroup) parent.findViewById(listId)).getChildAt(position);
    }

    protected static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    /** The texts of view id in each row of the list. */
    protected static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            texts.add(text(((ViewGroup) list).getChildAt(i), id));
        }
        return texts;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The Snackbar's text: the last child of the content view. */
    protected static String snackbar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the snackbar was the last view added to the content.
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    /** In the city picker shown last, taps a row of the province, city and district lists (-1: none) and confirms. */
    protected static void pickCity(int... rows) {
        // Child 0 of the root holds the confirm button at index 2; child 1 holds the province,
        // city and district lists in that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.length; i++) {
            // -1 leaves that level untouched.
            if (rows[i] >= 0) {
                ((ListView) ((ViewGroup) root.getChildAt(1)).getChildAt(i)).performItemClick(null, rows[i], 0);
            }
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }
}
