/*
 * Runs each test under Robolectric with no purchases registered. Tests then build screens, drive
 * the paused main looper and poll until results from background threads have been posted back to
 * it. Helpers read what the app started or toasted and search view trees for text, so tests check
 * what a user would see.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts screens as the app does and waits for what they do later on their own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void noPurchases() {
        // Runs before every test so each one starts with no purchases; a test that needs purchases
        // calls it again with its own.
        BillingClient.setPurchasesForTest();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the screen's layout and
        // fragments exist when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pass(int seconds) {
        // Advances the looper clock, running posted work whose delay falls within that many
        // seconds, as the payment screen's one-second steps need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for work on other threads (filters, AsyncTask, the splash thread) to come back. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds of wall-clock time; draining the looper before each check
        // delivers results posted from other threads.
        long until = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < until);
            Thread.sleep(20);
        }
    }

    /** The next screen that the app started, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedClass() {
        return started().getComponent().getClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /** Row position as the list would show it. */
    protected static View row(ListView list, int position) {
        // Passing null as the convertView forces a fresh inflate, so the row is complete even if
        // the ListView has not laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    protected static TextView text(View root, String text) {
        // Depth-first: the root is checked first, then each child in order, and the first TextView
        // whose text equals the string is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
