/*
 * Runs a monthly subscription purchase through Google Play Billing and stores the result as the
 * "subs" and "reklam" flags in the "main" SharedPreferences. onCreate reads the stored flags,
 * defers buyProduct through Delay, and starts the billing connection; a failed setup or a
 * disconnect shows a warning and closes the activity. buyProduct calls checkPurchases to refresh
 * the flags from Play's subscriptions and, when none is valid, makeSubsription looks up the aylik
 * product and opens the purchase screen. The result comes back to onPurchasesUpdated, which
 * verifies each purchase's signature, acknowledges it and closes the activity after secs seconds.
 */
package com.calvenex.anayasa.araclar;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvenex.anayasa.R;
import com.calvenex.anayasa.SubSec.Security;
import com.calvenex.anayasa.ictihat.Delay;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class destekle extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Built in onCreate with this activity as its PurchasesUpdatedListener, so the outcome of
     * launchBillingFlow arrives in onPurchasesUpdated.
     */
    private BillingClient mBillingClient;
    /**
     * Public key that verifyValidSignature hands to Security.verifyPurchase to check each
     * purchase's signed JSON against its signature.
     */
    String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAo+r5WH/ygF9z4q8WZTjV5NTOMsEnUGIlvhJJEcPz9YJtXsNYDlX69Pikfp5gBmL5Muqlj5siCXixaohtVYuePJBSQlxbjUx1VhvIrs91zleC/cyBLRtiakPVjXzUGblM9FTMgWQtGF2Edyfp8+NaSaTwPMIrHIZDkGg7OKS1fy/3xQKscIe6lRC3BbOOrLOj3aQygj5r1qIg4LQ+jlxga//D+zKyl+TJ23QGdmrDb9jmNTbQpv8QIfA4Hh1LlQedK7i9tS7qaTjRIsv6j3amu8hZ351lAcfVyyOvtfy5VrLpcB5mHLscEcFBfqU463ECSeOuplTNrk4vrrJ5PA3bTwIDAQAB";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    /**
     * Mirrors the "subs" preference: loaded in onCreate and overwritten by every successful
     * checkPurchases run; buyProduct starts a purchase only while it is false.
     */
    Boolean Subscription = false;
    /**
     * Label set by handlePurchase when a verified purchase's SKU equals aylik; other SKUs leave it
     * unchanged.
     */
    static String SKU_MESSAGE = "";
    Boolean isFirstLogin = true;
    /**
     * Set to true for each purchase in onPurchasesUpdated and set back to false inside
     * handlePurchase once the signature has been verified.
     */
    Boolean isNewPurchase = false;
    Purchase.PurchasesResult purchasesResult;
    /**
     * Seconds passed to every Delay.delay here, both before buying and before each finish().
     */
    int secs = 1;
    Purchase purchase;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Mirrors the "reklam" preference; Favoriler reads the same key from "main" and loads its ad
     * only while it is false.
     */
    Boolean reklam;
    /**
     * Product ID queried as a SUBS SKU in makeSubsription and matched against the purchase SKU in
     * handlePurchase.
     */
    static final String aylik = "aylikanayasa";
    GifImageView gifImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bekle);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gifImageView = findViewById(R.id.gifImageView);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Anayasa_Destekle_Tıkla", null);
        // Mode 0 is MODE_PRIVATE; the "main" file is shared with Favoriler.
        sharedPreferences = getSharedPreferences("main", 0);
        Subscription = sharedPreferences.getBoolean("subs", false);
        reklam = sharedPreferences.getBoolean("reklam", false);
        isFirstLogin = sharedPreferences.getBoolean("", true);
        editor = sharedPreferences.edit();
      // buyProduct is deferred by secs seconds through Delay and uses mBillingClient, which is
      // only assigned on the line after this call.
      Delay.delay(secs, new Delay.DelayCallback() {
            @Override
            public void afterDelay() {
                buyProduct(aylik);
            }
        });
        // The Billing library requires enablePendingPurchases before build(); otherwise building
        // the client throws.
        mBillingClient = BillingClient.newBuilder( this).setListener(this).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On OK nothing happens here, because the purchase is started by the delayed
                // buyProduct call above.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                } else {
                    // Any other setup code shows a warning, switches the GIF to the sad image and
                    // closes the activity after secs seconds.
                    Toasty.warning(destekle.this, "Ödeme sistemi için google play hesabını kontrol ediniz", Toast.LENGTH_SHORT).show();
                    gifImageView.setImageResource(R.drawable.sad);
                    Delay.delay(secs, new Delay.DelayCallback() {
                        @Override
                        public void afterDelay() {
                            finish();
                        }
                    });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is handled like a failed setup; no reconnect is attempted.
                Toasty.warning(destekle.this, "Ödeme sistemi şuanda geçerli değil", Toast.LENGTH_SHORT).show();
                gifImageView.setImageResource(R.drawable.sad);
                Delay.delay(secs, new Delay.DelayCallback() {
                    @Override
                    public void afterDelay() {
                        finish();
                    }
                });
            }
        });
        // Passed to acknowledgePurchase in onPurchasesUpdated; it ignores the acknowledgment
        // result.
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            }
        };
    }
    private void buyProduct(String productId) {
        // Refreshes Subscription from Play's subscription list first, so a user who already holds
        // a valid subscription is not sent to the purchase screen again.
        checkPurchases();
            if (!Subscription) {
                makeSubsription(productId);
                checkPurchases();
            } else if (Subscription) {
                // When already subscribed, only a toast is shown and the activity stays open.
                Toasty.warning(destekle.this, "Ödemeniz işleniyor, lütfen bekleyin.", Toast.LENGTH_SHORT).show();
            }
    }
    /**
     * Wraps the single productId in a list, queries its SUBS details asynchronously and, for the
     * first returned SkuDetails, opens the billing flow; the purchase result is delivered to
     * onPurchasesUpdated, not here.
     */
    public void makeSubsription(String productId) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Nothing to buy when the query failed or found no product
                        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                            return;
                        }
                        // Process the result.
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        mBillingClient.launchBillingFlow(destekle.this, billingFlowParams);
                    }
                });

    }
    /**
     * Examines only the first subscription Play returns: if its signature verifies, both flags
     * become true; with no purchases, a null result or a bad signature, both become false. An
     * exception is printed and the stored flags are left as they were.
     */
    private void checkPurchases() {
        try {
            purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
            // The checks short-circuit in order: null result, then the list size before get(0),
            // then the signature, so an empty list never reaches get(0).
            if (purchasesResult != null && purchasesResult.getPurchasesList().size() > 0
                    && verifyValidSignature(purchasesResult.getPurchasesList().get(0).getOriginalJson(),
                            purchasesResult.getPurchasesList().get(0).getSignature())) {
                purchase = purchasesResult.getPurchasesList().get(0);
                handlePurchase(purchasesResult.getPurchasesList().get(0));
                Subscription = true;
                reklam = true;
                editor.putBoolean("reklam", reklam);
                editor.putBoolean("subs", Subscription);
                editor.apply();
            } else {
                Subscription = false;
                reklam = false;
                editor.putBoolean("reklam", reklam);
                editor.putBoolean("subs", Subscription);
                editor.apply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * With OK and a non-null list, each purchase is handled, and verified ones set "reklam" and
     * are acknowledged if needed; each purchase then logs an event, shows thanks and schedules
     * finish(). Only "reklam" is written here; "subs" is updated only by checkPurchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                isNewPurchase = true;
                this.purchase = purchase;
                handlePurchase(purchase);
                // A purchase that fails verification does not set "reklam" and is not
                // acknowledged.
                if (verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    reklam = true;
                    editor.putBoolean("reklam", reklam);
                    editor.apply();
                    // Play Billing refunds subscriptions that stay unacknowledged, so each
                    // verified purchase not yet acknowledged is acknowledged by its purchase
                    // token.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                    }
                }
                mFirebaseAnalytics.logEvent("Anayasa_Basarili_Odeme", null);
                Toasty.success(destekle.this, "Teşşekkürler!", Toast.LENGTH_SHORT).show();
                gifImageView.setImageResource(R.drawable.happy);
                // One finish() is scheduled per purchase in the list; with a single purchase the
                // activity closes once after secs seconds.
                Delay.delay(secs, new Delay.DelayCallback() {
                    @Override
                    public void afterDelay() {
                        finish();
                    }
                });
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // USER_CANCELED gets the same error toast, sad image and delayed finish() as every
            // other failure code, which goes through billingCanceled.
            Toasty.error(destekle.this, "Ödeme başarısız, tekrar deneyin", Toast.LENGTH_SHORT).show();
            gifImageView.setImageResource(R.drawable.sad);
            Delay.delay(secs, new Delay.DelayCallback() {
                @Override
                public void afterDelay() {
                    finish();
                }
            });
        } else {
            billingCanceled();
        }

    }
    /**
     * Acts only when the signature verifies: maps the aylik SKU to SKU_MESSAGE and resets
     * isNewPurchase, while other SKUs fall through the switch unchanged.
     */
    private void handlePurchase(Purchase purchase) {
        this.purchase = purchase;
        if (verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            String itemName = purchase.getSku();
            switch (itemName) {
                case aylik:
                    SKU_MESSAGE = "1 Ay Abone";

                    break;
            }

            if (isNewPurchase) {
                isNewPurchase = false;
            }
        }
    }
    /**
     * Any exception from Security.verifyPurchase becomes false, so checkPurchases and
     * onPurchasesUpdated treat a verification error like an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // This throw sits outside the try, so it reaches the caller: checkPurchases catches it,
        // while onPurchasesUpdated and handlePurchase do not.
        if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public " +
                    "key at: BASE_64_ENCODED_PUBLIC_KEY");
        }

        try {
            return Security.verifyPurchase(base64EncodedPublicKey, signedData, signature);
        } catch (Exception e) {
            return false;
        }
    }

    private void purchaseDialog(){
        Subscription = true;
    }
    /**
     * Used for every response code other than OK and USER_CANCELED; the outcome matches the
     * USER_CANCELED branch.
     */
    private void billingCanceled() {
        Toasty.error(destekle.this, "Ödeme başarısız, tekrar deneyin", Toast.LENGTH_SHORT).show();
        gifImageView.setImageResource(R.drawable.sad);
        Delay.delay(secs, new Delay.DelayCallback() {
            @Override
            public void afterDelay() {
                finish();
            }
        });
    }
}
