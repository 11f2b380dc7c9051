/*
 * Runs the app's home screen. It wires each card and icon to another screen or dialog and shows an
 * interstitial ad on some taps. It also keeps two launch counters in the private "main"
 * preferences, which decide when a rating dialog and a promotional dialog appear. The reklam flag
 * is cached in the same preferences and refreshed from a subscription query in onCreate and
 * onResume. When it is true, the no-ads banner is hidden and every interstitial show is skipped.
 * One interstitial object is shared and reloaded after each close, so a later tap can show a fresh
 * ad once it has loaded.
 */
package com.calvenex.anayasa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvenex.anayasa.araclar.ExampleDialogFragment;
import com.calvenex.anayasa.araclar.hakkimizda;
import com.calvenex.anayasa.araclar.maddeara;
import com.calvenex.anayasa.favactivity.Favoriler;
import com.calvenex.anayasa.ictihat.Ictihatler;
import com.calvenex.anayasa.kisimlar.Kisimlar;
import com.calvenex.anayasa.maddelist.MaddeListe;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Random;

/**
 * Registered as the billing client's purchases listener in onCreate, so purchase updates are
 * delivered to onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener{
    Purchase purchase;
    private BillingClient mBillingClient;
    /**
     * Holds the result of the latest subscription query made by checkPurchases.
     */
    Purchase.PurchasesResult purchasesResult;

    LinearLayout noReklam;
    private CardView maddeyegit, maddeliste,maddedetay,ictihatler,isaretle;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView guncelleme;
    private ImageView destek, ayar, marka;
    private FragmentTransaction fragmentTransaction;
    public SharedPreferences pref;

    /**
     * The single interstitial behind every ad show in this class; requestNewInterstitial loads
     * each new ad into it.
     */
    InterstitialAd mInterstitialAd;
    /**
     * True when the latest successful subscription query found at least one purchase; onCreate
     * fills it from the cached preference before any listener can read it.
     */
    Boolean reklam;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Every counter and flag here lives in the private "main" preferences file, the same file
        // SplashScreen reads.
        pref = getSharedPreferences("main",
                Context.MODE_PRIVATE);
        // Cached result of the previous purchase check, false on a first run, so the flag has a
        // value before checkPurchases runs.
        reklam = pref.getBoolean("reklam", false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Anayasa_Acildi", null);

        int appLaunchCount = pref.getInt("appLaunchCount", 0);
        // The counter starts at 0 and goes up by one per launch: the first three launches store 1,
        // 2 and 3, and the fourth reads 3 and shows the rating dialog.
        if (appLaunchCount == 3) {
            ExampleDialogFragment.newInstance(ExampleDialogFragment.Type.OYLA)
                    .show(getSupportFragmentManager(), "maddeara");
            // With -7 stored, the next ten launches store -6 up to 3, so the rating dialog shows
            // again on the eleventh launch after this one.
            appLaunchCount = -7;
        } else {
            ++appLaunchCount;
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("appLaunchCount", appLaunchCount);
        editor.apply();

        // A second launch counter, which schedules the promotional dialog.
        int say = pref.getInt("legii", 0);
        // The dialog shows on a first run (0) or when the counter reaches 10. The value is then
        // written back unchanged, so the dialog returns on the next launch until one of its
        // buttons sets a new value.
        if (say == 0 || say == 10) {
            final Dialog a = new Dialog(this);
            a.requestWindowFeature(Window.FEATURE_NO_TITLE);
            a.setContentView(R.layout.legii);
            a.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            a.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Because the dialog cannot be cancelled, it only closes through the download button
            // or the close icon, and each of these resets the counter.
            a.setCancelable(false);
            a.show();
            mFirebaseAnalytics.logEvent("Legii_Dialog_Goster", null);

            Button imglr = a.findViewById(R.id.goDownload);
            imglr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirebaseAnalytics.logEvent("Indir_Legii", null);
                    SharedPreferences pref = getSharedPreferences("main",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // Storing 6 sets the next showing: the following launches store 7, 8, 9 and
                    // 10, and the fifth launch after this one reads 10 and shows the dialog again.
                    editor.putInt("legii", 6);
                    editor.apply();
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.otherapp"));
                    startActivity(goToMarket);
                    a.dismiss();

                }
            });
            ImageView close = a.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirebaseAnalytics.logEvent("Legii_Dialog_Kapat", null);
                    SharedPreferences pref = getSharedPreferences("main",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // Storing 8 brings the dialog back sooner than downloading does: the next two
                    // launches store 9 and 10, and the third one shows it.
                    editor.putInt("legii", 8);
                    editor.apply();
                    a.dismiss();
                }
            });
        } else say++;

        // This write happens before either button can be tapped, so a later write of 6 or 8 from a
        // button replaces it.
        SharedPreferences.Editor editor1 = pref.edit();
        editor1.putInt("legii", say);
        editor1.apply();

        maddeyegit = findViewById(R.id.maddegt);
        maddeliste = findViewById(R.id.maddeliste);
        maddedetay = findViewById(R.id.maddedetay);
        ictihatler = findViewById(R.id.ictihatler);
        isaretle = findViewById(R.id.isaretle);
        marka = findViewById(R.id.logo);
        ayar = findViewById(R.id.ayarlar);
        destek = findViewById(R.id.destek);
        guncelleme = findViewById(R.id.guncellemetarihi);
        noReklam = findViewById(R.id.noReklam);
        // The banner starts hidden and is then set from reklam; onResume repeats this after each
        // purchase check.
        noReklam.setVisibility(View.GONE);
        noReklam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mFirebaseAnalytics.logEvent("Anayasa_Satın_Goster", null);
                ExampleDialogFragment.newInstance(ExampleDialogFragment.Type.DESTEK)
                        .show(getSupportFragmentManager(), "destek");
            }
        });
        if (reklam) {
            noReklam.setVisibility(View.GONE);
        }
        else {
            noReklam.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(this,
                getString(R.string.app));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.gecis));
        // When an ad is dismissed, loading starts again at once, because every show below first
        // checks isLoaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // Used only by the list card, so that its ad shows on about half of the taps.
        final Random rand = new Random();
        maddeyegit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExampleDialogFragment.newInstance(ExampleDialogFragment.Type.MADDEARA)
                        .show(getSupportFragmentManager(), "maddeara");
            }
        });
        maddeliste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityGec = new Intent(MainActivity.this, MaddeListe.class);
                startActivity(activityGec);
                if (reklam)
                    return;
                else {
                    // nextFloat returns a value in [0, 1), so the test passes about half the time:
                    // 0.42 shows the ad, 0.73 does not.
                    float gecis = rand.nextFloat();
                    if ((gecis <= 0.5f) && mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                }
            }
        });

        maddedetay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityGec = new Intent(MainActivity.this, Kisimlar.class);
                startActivity(activityGec);
                if (reklam)
                    return;
                else
                {
                    // Unlike the list card, this card shows the ad on every tap once an ad has
                    // loaded.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // This card and the next one open their screens without any ad.
        ictihatler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityGec = new Intent(MainActivity.this, Ictihatler.class);
                startActivity(activityGec);
            }
        });

        isaretle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityGec = new Intent(MainActivity.this, Favoriler.class);
                startActivity(activityGec);
            }
        });

        marka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same promotional dialog as at launch, but its buttons here do not
                // write the legii counter, so opening it from the logo leaves the launch schedule
                // unchanged.
                final Dialog a = new Dialog(MainActivity.this);
                a.requestWindowFeature(Window.FEATURE_NO_TITLE);
                a.setContentView(R.layout.legii);
                a.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                a.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                a.setCancelable(false);
                a.show();
                mFirebaseAnalytics.logEvent("Legii_Marka_Goster", null);

                Button imgm = a.findViewById(R.id.goDownload);
                imgm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFirebaseAnalytics.logEvent("Indir_Legii", null);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.example.otherapp"));
                        startActivity(goToMarket);
                        a.dismiss();

                    }
                });
                ImageView close = a.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFirebaseAnalytics.logEvent("Legii_Dialog_Kapat", null);
                        a.dismiss();
                    }
                });
            }
        });

        ayar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExampleDialogFragment.newInstance(ExampleDialogFragment.Type.HAKKIMIZDA)
                        .show(getSupportFragmentManager(), "hakkimizda");
            }
        });

        destek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExampleDialogFragment.newInstance(ExampleDialogFragment.Type.DESTEK)
                        .show(getSupportFragmentManager(), "destek");
            }
        });

        guncelleme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed warning toast, then an ad unless the user is ad-free.
                Toasty.warning(MainActivity.this, "Son Güncelleme Tarihi: 12.12.2019", Toast.LENGTH_SHORT, true).show();
                if (reklam)
                    return;
                else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        // The billing client reports purchase changes to this activity, and the builder enables
        // pending purchases before building.
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // Checks subscriptions once during creation. The result updates reklam and the stored
        // flag, but not the banner; onResume sets the banner after its own check.
        checkPurchases();

    }

    /**
     * Queries owned subscriptions. A non-null result with a non-empty list sets reklam to true,
     * and any other result sets it to false; either value is saved to "main" for the next
     * onCreate. Any exception, such as one from a null purchase list, is printed and leaves reklam
     * and the stored flag as they were.
     */
    private void checkPurchases() {
        try {
            purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
            if (purchasesResult != null && purchasesResult.getPurchasesList().size() > 0) {
                reklam = true;
                SharedPreferences pref = getSharedPreferences("main",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putBoolean("reklam", reklam);
                editor1.apply();
            }
            else {
                reklam = false;
                SharedPreferences pref = getSharedPreferences("main",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putBoolean("reklam", reklam);
                editor1.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {

    }

    /**
     * Re-checks on every return to this screen, so the banner and later ad decisions follow the
     * newest query result.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPurchases();
        if (reklam) {
            noReklam.setVisibility(View.GONE);
        }
        else {
            noReklam.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces whatever fragment is in the R.id.content container with the given one; commit
     * schedules the change rather than applying it immediately.
     */
    private void switchFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Opens the search screen as a separate activity.
     */
    private void goToAra() {
        Intent ara = new Intent(this, maddeara.class);
        startActivity(ara);
    }

    /**
     * Opens the about screen as a separate activity.
     */
    private void goToHakkimizda() {
        Intent ara = new Intent(this, hakkimizda.class);
        startActivity(ara);
    }

    /**
     * Builds a request that also registers one test device, and loads it into the shared
     * interstitial. It is called once during setup and again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("25C848BE1E2D802EF2B535DF85A693D9")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
