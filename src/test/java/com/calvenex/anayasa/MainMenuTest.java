/*
 * Tests the main menu, whose cards start the other screens and whose icons open dialogs. It checks
 * the counters kept in preferences. "appLaunchCount" gates the rating prompt, which is shown as
 * the "maddeara" fragment. "legii" gates the promo dialog. It also checks that an owned
 * subscription reported by the stubbed BillingClient hides the noReklam banner and sets "reklam".
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calvenex.anayasa.araclar.destekle;
import com.calvenex.anayasa.favactivity.Favoriler;
import com.calvenex.anayasa.ictihat.Ictihatler;
import com.calvenex.anayasa.kisimlar.Kisimlar;
import com.calvenex.anayasa.maddelist.MaddeListe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTestBase {

    /**
     * Clicks, lets the main looper run, and returns Robolectric's most recently shown dialog,
     * which is null if none has been shown.
     */
    private static Dialog tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        // cards and screens are parallel arrays: the card at index i must start the screen at
        // index i.
        int[] cards = {R.id.maddeliste, R.id.maddedetay, R.id.ictihatler, R.id.isaretle};
        Class<?>[] screens = {MaddeListe.class, Kisimlar.class, Ictihatler.class, Favoriler.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), startedClass());
        }
        // maddegt opens a dialog with a text field instead of starting a screen.
        assertNotNull(tap(main, R.id.maddegt).findViewById(R.id.editText1));
    }

    @Test
    public void ratingPromptShowsWhenThreeIsReadAndRestartsTheCount() {
        // legii is set to 1 so the promo, which shows only at 0 or 10, stays out of the way.
        prefs().edit().putInt("appLaunchCount", 2).putInt("legii", 1).commit();
        MainActivity main = start(MainActivity.class, null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("maddeara"));
        // With no prompt, the start adds one: 2 becomes 3.
        assertEquals(3, prefs().getInt("appLaunchCount", 0));

        main = start(MainActivity.class, null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("maddeara"));
        // A start that reads 3 shows the prompt and stores -7, so counting up by one per start,
        // the prompt comes back after ten more starts.
        assertEquals(-7, prefs().getInt("appLaunchCount", 0));
    }

    @Test
    public void promoDialogShowsAtZeroAndTenAndCountsOtherwise() {
        // With nothing stored, legii reads as 0: the promo shows and 0 is kept.
        start(MainActivity.class, null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.goDownload));
        assertEquals(0, prefs().getInt("legii", -1));

        // Resetting makes a null latest dialog mean that this start showed none.
        ShadowDialog.reset();
        prefs().edit().putInt("legii", 9).commit();
        start(MainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        // At 9 the start shows nothing and counts to 10; at 10 the promo shows and the value stays
        // 10.
        assertEquals(10, prefs().getInt("legii", -1));

        start(MainActivity.class, null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(10, prefs().getInt("legii", -1));
    }

    @Test
    public void promoButtonsStoreTheirCountersAndTheLogoLeavesIt() {
        MainActivity main = start(MainActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.goDownload).performClick();
        // The download button writes 6 and opens the store page held in the intent's data.
        assertEquals(6, prefs().getInt("legii", -1));
        Intent market = started();
        assertEquals("market://details?id=com.example.otherapp", market.getDataString());

        start(MainActivity.class, null);
        // No reset was done, so this is the latest dialog shown so far; its close button writes 8
        // whatever the start counted.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals(8, prefs().getInt("legii", -1));

        Dialog promo = tap(main, R.id.logo);
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.close).performClick();
        assertFalse(promo.isShowing());
        // The promo opened from the logo closes without touching the counter.
        assertEquals(8, prefs().getInt("legii", -1));
    }

    @Test
    public void iconsAndBannerOpenTheirDialogs() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.guncellemetarihi).performClick();
        assertEquals("Son Güncelleme Tarihi: 12.12.2019", toast());

        assertNotNull(text(tap(main, R.id.ayarlar).getWindow().getDecorView(),
                "T.C. Anayasası: Türkiye Cumhuriyeti Anayasası'nın maddeleri, kısım ve bölümleri, ilgili Yargıtay kararları ve favorileriniz bir arada."));

        for (int id : new int[] {R.id.destek, R.id.noReklam}) {
            // Both the support icon and the banner open an AlertDialog whose positive button
            // starts destekle.
            AlertDialog support = (AlertDialog) tap(main, id);
            support.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(destekle.class.getName(), startedClass());
        }
    }

    @Test
    public void anySubscriptionHidesTheBannerOnCreateAndOnResume() throws Exception {
        // setup() runs create, start and resume; with no purchases, the banner shows and "reklam"
        // is stored as false.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View banner = controller.get().findViewById(R.id.noReklam);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(prefs().getBoolean("reklam", true));

        BillingClient.setPurchasesForTest(new Purchase("{\"productId\":\"aylikanayasa\"}", "imza"));
        // Pausing and resuming queries purchases again, so a subscription bought while the screen
        // is open hides the banner without a restart.
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(prefs().getBoolean("reklam", false));

        assertEquals(View.GONE, start(MainActivity.class, null).findViewById(R.id.noReklam).getVisibility());
    }
}
