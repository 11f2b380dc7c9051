/*
 * Each pass starts with the package's launch intent and builds the named activity from that intent
 * with its extras. It prints the visible texts, then pumps the main looper until that screen
 * starts another, finishes, or the shared deadline passes. The next started intent becomes the
 * next screen, and a null one ends the pass.
 */
package com.calvenex.anayasa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host the way a user does, twice: from the launcher intent, through the
 * splash wait, following each screen that the last one starts, and prints every screen it reaches
 * with the texts it shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launchTwice() throws Exception {
        launch("First launch");
        // Both passes run in one test and so share the app's stored preferences, which lets the
        // second pass show what a returning user sees.
        launch("Next launch");
    }

    private void launch(String title) throws Exception {
        System.out.println("== " + title);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calvenex.anayasa");
        // One ten-second deadline covers every screen of a pass, not each screen; once it has
        // passed, each screen gets a single looper idle before the loop gives up on it.
        long until = System.currentTimeMillis() + 10000;
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println(screen.getClass().getSimpleName() + ":" + texts);
            do {
                shadowOf(screen.getMainLooper()).idle();
                intent = shadowOf(screen).getNextStartedActivity();
            } while (intent == null && !screen.isFinishing() && System.currentTimeMillis() < until && sleep());
        }
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(100);
        return true;
    }

    private static void collect(View view, StringBuilder texts) {
        // Returning before the recursion drops a hidden view's whole subtree, so children of an
        // INVISIBLE or GONE group are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view.getContentDescription() != null) {
            texts.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
