package com.example.jxky.myapplication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jxky.myapplication.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Accounts;

/**
 * The start (README): the stand-in server, the app pointed at it, MainActivity launched under MyApp; prints what
 * the home screen shows. Run alone with `-Dtest=Start`; its name matches none of the normal test run's patterns.
 */
public class Start extends ShopTest {

    @Test
    public void start() {
        // Turned on for this run only, so the console also shows what Accounts would send as SMS.
        Accounts.printSms = true;
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second settle lets work started by the first round's answers finish before the screen
        // is read.
        settle();
        settle();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each visible view's non-empty text; a hidden
     * group skips its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
