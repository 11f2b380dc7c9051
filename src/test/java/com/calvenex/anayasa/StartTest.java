/*
 * The splash screen picks the next screen from "ilkacilis". When nothing is stored, it stores 1
 * and opens onboarding, whose basla button leads to the main menu. When 1 is already stored, it
 * opens the main menu directly.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calvenex.anayasa.acilis.OnBoardingActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    private static Intent afterSplash() throws InterruptedException {
        start(SplashScreen.class, null);
        final Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries out the intent
        // that was polled, rather than calling started() again.
        await(() -> (next[0] = started()) != null);
        return next[0];
    }

    @Test
    public void firstLaunchStoresOneAndOpensOnboardingThatLeadsToTheMenu() throws Exception {
        Intent next = afterSplash();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, prefs().getInt("ilkacilis", 0));

        start(OnBoardingActivity.class, next).findViewById(R.id.basla).performClick();
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void laterLaunchOpensTheMenu() throws Exception {
        prefs().edit().putInt("ilkacilis", 1).commit();
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
