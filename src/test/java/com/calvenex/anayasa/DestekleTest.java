/*
 * Runs the support screen against the billing client's test purchases, checking the toast, the
 * image, when the screen closes and the ad flags it writes to preferences.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calvenex.anayasa.araclar.destekle;

import org.junit.Test;

import pl.droidsonroids.gif.GifImageView;

public class DestekleTest extends AppTestBase {

    @Test
    public void unpaidSubscriptionShowsTheFailureAndCloses() {
        destekle screen = start(destekle.class, null);
        // One second in, the screen has shown the failure toast and the sad image but is still
        // open.
        pass(1);
        assertEquals("Ödeme başarısız, tekrar deneyin", toast());
        GifImageView image = (GifImageView) screen.findViewById(R.id.gifImageView);
        assertEquals(R.drawable.sad, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(screen.isFinishing());
        // After one more second it finishes itself.
        pass(1);
        assertTrue(screen.isFinishing());
        assertFalse(prefs().getBoolean("reklam", true));
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyLeavesAdsOn() throws Exception {
        // This signature was not made with the app's key, so both flags must read false afterwards
        // even though the default passed is true.
        BillingClient.setPurchasesForTest(new Purchase(
                "{\"productId\":\"aylikanayasa\",\"purchaseToken\":\"jeton\"}", "aW16YQ=="));
        start(destekle.class, null);
        pass(1);
        assertFalse(prefs().getBoolean("reklam", true));
        assertFalse(prefs().getBoolean("subs", true));
    }
}
