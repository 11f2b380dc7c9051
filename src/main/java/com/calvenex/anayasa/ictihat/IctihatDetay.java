/*
 * Shows one case-law decision passed in through Intent extras, with its chamber, case and decision
 * numbers, a text-size control, a toggle between the decision text and a summary, a share action
 * and a favourite button backed by the "favoriteic" table. onCreate reads every extra once into
 * fields, and the click, toggle and favourite listeners then work only from those fields. A
 * writable database opened in onCreate serves Exists and is closed in onDestroy. When the "reklam"
 * preference is false, a banner is loaded and leaving the screen may show an interstitial ad.
 */
package com.calvenex.anayasa.ictihat;

import android.content.Context;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.calvenex.anayasa.favdb.FavoriteDbHelperIC;

import java.util.Random;

public class IctihatDetay extends AppCompatActivity {

    /**
     * Outer-instance reference that saveFavorite passes to the helper, so the anonymous listeners
     * need no qualified this.
     */
    private final AppCompatActivity activity = IctihatDetay.this;
    TextView madde;
    TextView icbasliks;
    RadioButton button, button1;
    ImageView paylas;
    ScrollView scrool;
    Toolbar toolbar;
    private FragmentTransaction fragmentTransaction;
    private FavoriteDbHelperIC favoriteDbHelper;
    private BWatch favorite;
    BWatch watch;
    TextView boyutartir;
    TextView boyutazalt;
    String paylasilanmetin;
    String detaysd, detaylar, icdetay;
    String kavramlar, ekavramlar, kod, ilgili;
    String davaid, daire, esas, karar;
    String madded, icbasliksd;
    TextView esasno, kararno;
    /**
     * Read from the "reklam" preference, defaulting to false; false means the banner is loaded and
     * back navigation may show an interstitial.
     */
    Boolean reklam;
    private AdView mAdView;
    FrameLayout frameLayout;
    LinearLayout ad;
    String paylasbaslik;
    /**
     * Opened in onCreate and closed in onDestroy, so Exists only works between those two
     * callbacks.
     */
    private SQLiteDatabase mDb;
    public SharedPreferences pref;
    RadioGroup rg;
    /**
     * Chance that a back press shows an interstitial: nextFloat gives a value in [0, 1), so a
     * value of 0.5 or less happens about half the time.
     */
    final float hitPercent = 0.5f;
    final Random generator = new Random();
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ic_detay);

        // Only the layout's own backgrounds show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pref = getSharedPreferences("main", Context.MODE_PRIVATE);
        reklam = pref.getBoolean("reklam", false);
        FavoriteDbHelperIC dbHelper = new FavoriteDbHelperIC(this);
        mDb = dbHelper.getWritableDatabase();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("İçtihat Detayı");

        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // The banner container stays in its layout state unless ads are enabled; MobileAds
        // initialisation and interstitial loading below run either way.
        if (!reklam)
        {
            mAdView = findViewById(R.id.adView);
            ad = findViewById(R.id.ad);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
            mAdView.loadAd(adRequest);
            ad.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(this, getString(R.string.app));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.gecis));
        // Loading a fresh ad each time one closes keeps one ready for the next back press.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        madde = findViewById(R.id.madde);
        esasno = findViewById(R.id.esasno);
        kararno = findViewById(R.id.kararno);
        icbasliks = findViewById(R.id.icbasliks);
        button = findViewById(R.id.buttonk);
        button1 = findViewById(R.id.buttond);
        paylas = findViewById(R.id.paylas);
        rg = findViewById(R.id.segmented);
        boyutartir = findViewById(R.id.boyutartir);
        boyutazalt = findViewById(R.id.boyutazalt);
        scrool = findViewById(R.id.scrool);


        // One-element array so the two anonymous listeners can change the shared size, since a
        // captured local must be effectively final; each click moves it by 2 sp from 16, so three
        // increases give 22.
        final float[] boyut = {16};
        boyutartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyut[0] += 2;
                madde.setTextSize(boyut[0]);
            }
        });

        boyutazalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boyut[0] -= 2;
                madde.setTextSize(boyut[0]);
            }
        });
        Intent a = getIntent();
        // The extras bundle and the "Kavramlar" extra must be present, because getExtras() and the
        // replace below are called on them without a null check.
        madded = a.getExtras().getString("DETAY");
        madde.setText(madded);


        icbasliksd = a.getExtras().getString("Daire");
        icbasliks.setText(icbasliksd);



        // These E-prefixed extras feed only saveFavorite, while the plain ones are displayed;
        // DAVAID is also the favourites lookup key.
        daire = a.getExtras().getString("EDaire");
        ekavramlar = a.getExtras().getString("EKavramlar");
        ilgili = a.getExtras().getString("EIlgili");
        kod = a.getExtras().getString("EKod");
        davaid = a.getExtras().getString("DAVAID");
        detaysd = a.getExtras().getString("Bas");

        esas = a.getExtras().getString("ESASNO");
        esasno.setText(esas);

        karar = a.getExtras().getString("KARARNO");
        kararno.setText(karar);

        kavramlar = a.getExtras().getString("Kavramlar");
        // Dashes become line breaks, so the concept list "a-b" shows as two lines in the summary.
        kavramlar = kavramlar.replace("-", "\n");


        // Summary text for the second tab; for chamber X, case 1, decision 2 and concepts "a-b" it
        // becomes " X\n Esas No: 1\n Karar No: 2\n\na\nb".
        detaylar = " " + icbasliksd + "\n Esas No: " + a.getExtras().getString("ESASNO") + "\n Karar No: " + a.getExtras().getString("KARARNO") + "\n\n" + kavramlar;

        // Checked before the listener is attached, so this initial selection does not call it;
        // madde already holds the decision text.
        button.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.buttonk)
                {
                    madde.setText(madded);
                }
                else if (i == R.id.buttond)
                {
                    madde.setText(detaylar);
                }
            }
        });
        paylasbaslik = icbasliksd + " Kararı ";
        // Built once here, so the shared text is the decision text followed by a store link made
        // from this app's package name.
        paylasilanmetin = icbasliksd + "\n\nEsas No: " + esas + "\nKarar No: " + karar + "\n\n" + madded + "\n\nKanun Cepte! market://details?id=" + this.getApplicationContext().getPackageName();
        paylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_TEXT, paylasilanmetin);
                startActivity(Intent.createChooser(share, "Paylaş: " + paylasbaslik));
            }
        });
        MaterialFavoriteButton mFavoriteButton = findViewById(R.id.favorite_button);
        // When the case is already stored, the button is marked favourite before its listener is
        // attached, so that initial state does not trigger a second save.
        if (Exists(davaid))
        {
            mFavoriteButton.setFavorite(true);
            mFavoriteButton.setOnFavoriteChangeListener(
                    new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                            if (favorite)
                            {
                                saveFavorite();
                                Snackbar.make(buttonView, "Kaydedildi: " + paylasbaslik, Snackbar.LENGTH_SHORT).show();
                            }
                            else
                            {
                                favoriteDbHelper = new FavoriteDbHelperIC(IctihatDetay.this);
                                // DAVAID must parse as an int here, or Integer.parseInt throws
                                // NumberFormatException.
                                favoriteDbHelper.deleteFavorite(Integer.parseInt(davaid));
                                Snackbar.make(buttonView, "Kaldırıldı: " + paylasbaslik, Snackbar.LENGTH_SHORT).show();
                            }

                        }
                    }
            );

        }
        else
        {
            mFavoriteButton.setOnFavoriteChangeListener(
                    new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton button, boolean f)
                        {
                            if (f)
                            {
                                saveFavorite();
                                Snackbar.make(button, "Kaydedildi: " + paylasbaslik, Snackbar.LENGTH_SHORT).show();
                            }
                            else
                            {
                                favoriteDbHelper = new FavoriteDbHelperIC(IctihatDetay.this);
                                favoriteDbHelper.deleteFavorite(Integer.parseInt(davaid));
                                Snackbar.make(button, "Kaldırıldı: " + paylasbaslik, Snackbar.LENGTH_SHORT).show();
                            }

                        }
                    }
            );
        }


    }

    @Override
    protected void onDestroy() {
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
        // The activity is finished first; the interstitial check below runs only when ads are
        // enabled and one has finished loading.
        finish();
        if (!reklam) {
            Boolean first = generator.nextFloat() <= hitPercent;
            if (first) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    /**
     * Returns true when at least one row in "favoriteic" has the given DAVAID; the limit of 1
     * stops the query after the first match, and the cursor is closed before returning.
     */
    public boolean Exists(String searchItem)
    {
        String[] projection = {
                "_id",
                "DAVAID",
                "ESASNO",
                "KARARNO",
                "Kavramlar",
                "Daire",
                "TurKodu", "ilgili", "DETAY"
        };
        String selection = "DAVAID =?";
        String[] selectionArgs = {searchItem};
        String limit = "1";

        Cursor cursor = mDb.query("favoriteic", projection, selection, selectionArgs, null, null, null, limit);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Stores the case through a new helper each call, using the E-prefixed extras for concepts,
     * chamber, code and related items, and the displayed decision text as the detail.
     */
    public void saveFavorite() {
        favoriteDbHelper = new FavoriteDbHelperIC(activity);
        favorite = new BWatch();
        favorite.setDavaid(davaid);
        favorite.setEsasno(esas);
        favorite.setKararno(karar);
        favorite.setKavramlar(ekavramlar);
        favorite.setDaire(daire);
        favorite.setKod(kod);
        favorite.setIlgili(ilgili);
        favorite.setDetay(madded);
        favoriteDbHelper.addFavorite(favorite);
    }


    private void switchFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.contento, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Builds the same request shape as the banner and starts loading the interstitial; isLoaded
     * stays false until that load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();

        mInterstitialAd.loadAd(adRequest);
    }
}
