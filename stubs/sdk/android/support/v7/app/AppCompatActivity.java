// Stands in for the Android support library class android.support.v7.app.AppCompatActivity:
// a FragmentActivity; the callers use nothing of its own.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No AppCompat behaviour.
 */
public class AppCompatActivity extends FragmentActivity {
}
