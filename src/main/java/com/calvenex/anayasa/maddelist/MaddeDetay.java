/*
 * Shows one constitution article passed in by intent extras, with a segmented control that
 * switches between the article text and a MaddeIctihat fragment filtered by the article's IcDetay
 * value. A writable database from FavoriteDbHelper stays open from onCreate to onDestroy for the
 * favorite lookup, while saving and deleting go through new FavoriteDbHelper instances. A favorite
 * toggle adds or removes the article, a share button sends its title and text as plain text, and
 * two buttons change the text size. When the "reklam" preference is false, it shows a banner and
 * may show an interstitial when the user leaves.
 */
package com.calvenex.anayasa.maddelist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.calvenex.anayasa.R;
import com.calvenex.anayasa.favdb.FavoriteDbHelper;
import com.calvenex.anayasa.maddeictihat.MaddeIctihat;

import java.util.Random;

public class MaddeDetay extends AppCompatActivity {

    private final AppCompatActivity activity = MaddeDetay.this;
    private FavoriteDbHelper favoriteDbHelper;
    Toolbar toolbar;
    TextView madde, maddeno, maddebaslik;
    String maddeNo, baslik, maddegerekce, maddedetay, icdetay;
    ImageView paylas;
    String paylasilanmetin, paylasbaslik;
    RadioGroup rg;
    CardView card;
    FrameLayout frameLayout;
    private FragmentTransaction fragmentTransaction;
    private SQLiteDatabase mDb;
    Watch watch;
    private Watch favorite;
    RadioButton button;
    RadioButton button1;
    RadioButton ictihat;
    TextView boyutartir;
    TextView boyutazalt;
    private AdView mAdView;
    LinearLayout ad;
    InterstitialAd mInterstitialAd;
    /**
     * Read once from the "main" preferences in onCreate. The default, false, enables the banner
     * and the exit interstitial.
     */
    Boolean reklam;
    public SharedPreferences pref;

    /**
     * Chance of showing the interstitial on Back. nextFloat lies in [0,1), so the test "<= 0.5"
     * passes about half the time.
     */
    final float hitPercent = 0.5f;

    final Random generator = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.madde_detay);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pref = getSharedPreferences("main", MODE_PRIVATE);
        reklam = pref.getBoolean("reklam", false);

        FavoriteDbHelper dbHelper = new FavoriteDbHelper(this);
        // Exists reads through this handle, so it must be open before the favorite check below;
        // onDestroy closes it.
        mDb = dbHelper.getWritableDatabase();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Türkiye Cumhuriyeti Anayasası");
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The ad container is set visible only in this branch.
        if (!reklam) {
            mAdView = findViewById(R.id.adView);
            ad = findViewById(R.id.ad);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            mAdView.loadAd(adRequest);
            ad.setVisibility(View.VISIBLE);
        }
        // The SDK and the interstitial are set up even when reklam is true, although onBackPressed
        // then never shows the ad.
        MobileAds.initialize(this,
                getString(R.string.app));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.gecis));
        // Loading a new ad after each close keeps one ready for the next isLoaded check.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        maddeno = findViewById(R.id.maddeno);
        maddebaslik = findViewById(R.id.maddebaslik);
        madde = findViewById(R.id.madde);
        button = findViewById(R.id.button1);
        ictihat = findViewById(R.id.button3);
        paylas = findViewById(R.id.paylas);
        rg = findViewById(R.id.segmented);
        frameLayout = findViewById(R.id.contento);
        boyutartir = findViewById(R.id.boyutartir);
        boyutazalt = findViewById(R.id.boyutazalt);
        card = findViewById(R.id.card);

        // This is a one-element array so the click listeners can change it. Each tap moves artir
        // by 2 and applies it. No limits are applied.
        final float[] artir = {16};

        boyutartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                artir[0] = artir[0] + 2;
                madde.setTextSize(artir[0]);
            }
        });
        boyutazalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                artir[0] = artir[0] - 2;
                madde.setTextSize(artir[0]);
            }
        });


        Intent i = getIntent();
        // getExtras() must be non-null here. The activity reads the MaddeNo, Baslik, Detay,
        // Gerekce and IcDetay extras from it.
        maddeNo = i.getExtras().getString("MaddeNo");
        maddeno.setText(maddeNo);
        baslik = i.getExtras().getString("Baslik");
        maddebaslik.setText(baslik);
        maddedetay = i.getExtras().getString("Detay");
        maddegerekce = i.getExtras().getString("Gerekce");
        // The tab is checked before the listener is attached, so no change event fires; the
        // initial text is set directly below.
        button.setChecked(true);

        madde.setText(maddedetay);
        // A blank line separates maddedetay from "Kanun Cepte!". This text is rebuilt when the
        // article tab is chosen again.
        paylasilanmetin = "\n\n" + maddedetay + "\n\nKanun Cepte!\nmarket://details?id="
                + getApplicationContext().getPackageName();
        icdetay = i.getExtras().getString("IcDetay");

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The article tab shows the card and the size buttons, hides the fragment
                // container and rebuilds the share text from maddedetay.
                if (i == R.id.button1) {
                    card.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.INVISIBLE);
                    boyutartir.setVisibility(View.VISIBLE);
                    boyutazalt.setVisibility(View.VISIBLE);
                    madde.setText(maddedetay);
                    paylasilanmetin = "\n\n" + maddedetay + "\n\nKanun Cepte!\nmarket://details?id="
                            + getApplicationContext().getPackageName();
                } else if (i == R.id.button3) {
                    card.setVisibility(View.INVISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                    boyutartir.setVisibility(View.INVISIBLE);
                    boyutazalt.setVisibility(View.INVISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("IcDetay", icdetay);
                    MaddeIctihat fragment=new MaddeIctihat();
                    fragment.setArguments(bundle);
                    ((AppCompatActivity) radioGroup.getContext()).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contento, fragment).addToBackStack(null).commit();

                }
            }
        });


        MaterialFavoriteButton mFavoriteButton =
                findViewById(R.id.favorite_button);

        // Favorite state is looked up by title, so the button starts checked when any saved row
        // has the same Baslik.
        if (Exists(baslik)) {
            mFavoriteButton.setFavorite(true);
            mFavoriteButton.setOnFavoriteChangeListener(
                    new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                            // Checking inserts a row built by saveFavorite. Unchecking deletes by
                            // maddeNo parsed as an int, so a non-numeric MaddeNo throws
                            // NumberFormatException.
                            if (favorite) {
                                saveFavorite();
                                Snackbar.make(buttonView, "Kaydedildi: " + maddeNo + " " + baslik, Snackbar.LENGTH_SHORT)
                                        .show();
                            } else {
                                favoriteDbHelper = new FavoriteDbHelper(MaddeDetay.this);
                                favoriteDbHelper.deleteFavorite(Integer.parseInt(maddeNo));
                                Snackbar.make(buttonView, "Kaldırıldı: " + maddeNo + " " + baslik, Snackbar.LENGTH_SHORT)
                                        .show();
                            }

                        }
                    });
        } else {
            // Same save and delete handling as above, but here the button starts unchecked.
            mFavoriteButton.setOnFavoriteChangeListener(
                    new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                            if (favorite) {
                                saveFavorite();
                                Snackbar.make(buttonView, "Kaydedildi: " + maddeNo + " " + baslik, Snackbar.LENGTH_SHORT)
                                        .show();
                            } else {
                                favoriteDbHelper = new FavoriteDbHelper(MaddeDetay.this);
                                favoriteDbHelper.deleteFavorite(Integer.parseInt(maddeNo));
                                Snackbar.make(buttonView, "Kaldırıldı: " + maddeNo + " " + baslik, Snackbar.LENGTH_SHORT)
                                        .show();
                            }

                        }
                    });
        }


        // Built once from the extras. The message is this title followed by paylasilanmetin, which
        // begins with two line breaks: MaddeNo "5" and Baslik "X" give "T.C. Anayasası Madde No: 5
        // X", a blank line, then the article text.
        paylasbaslik = "T.C. Anayasası Madde No: " + maddeNo + " " + baslik;
        paylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, paylasbaslik + paylasilanmetin);
                startActivity(Intent.createChooser(sendIntent, "Paylaş: " + "T.C Anayasası " + maddeNo + ".madde"));
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes the handle opened in onCreate; Exists must not run after this point.
        mDb.close();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish() runs before the ad check and super is not called. Back therefore always closes
        // the activity, even when the ictihat tab has pushed fragment back-stack entries.
        finish();
        if (!reklam) {
            final boolean gonster = generator.nextFloat() <= hitPercent;
            // An ad is shown only if the roll passes and an ad has finished loading; otherwise
            // nothing is shown and no new request is made here.
            if (gonster) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }

    }

    public boolean Exists(String baslik) {

        // The limit "1" stops after the first matching row, so the count is 0 or 1.
        Cursor cursor = mDb.query(
                "favorite",
                new String[]{"_id",
                        "MaddeNo",
                        "Baslik",
                        "Detay",
                        "IcDetay",
                        "Gerekce"},
                "Baslik =?",
                new String[]{baslik},
                null,
                null,
                null,
                "1"
        );

        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    public void saveFavorite() {
        // Copies the current extras into a new Watch and inserts it through a fresh helper
        // instance rather than through mDb.
        favoriteDbHelper = new FavoriteDbHelper(activity);
        favorite = new Watch();

        favorite.setMaddeno(maddeNo);
        favorite.setBaslik(baslik);
        favorite.setDetay(maddedetay);
        favorite.setIcdetay(icdetay);
        favorite.setGerekce(maddegerekce);

        favoriteDbHelper.addFavorite(favorite);

    }

    /**
     * Replaces contento without adding a back-stack entry, unlike the tab listener.
     */
    private void switchFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.contento, fragment);
        fragmentTransaction.commit();
    }


    /**
     * Each call starts a new load, and isLoaded in onBackPressed becomes true only after a load
     * succeeds.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
