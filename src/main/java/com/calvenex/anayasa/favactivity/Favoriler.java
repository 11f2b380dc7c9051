/*
 * Shows two kinds of favourites, Watch entries and BWatch entries, in one ListView, switched by
 * the segmented RadioGroup. Each tab sets an adapter built from a JSON asset, then replaces it
 * with an adapter over an empty list that an AsyncTask fills from the tab's favourites database
 * helper. When the query returns no rows, veriyok or icveriyok is shown. The BWatch tab waits secs
 * seconds behind a shimmer before loading, and an ad is loaded on the Watch tab only while the
 * "reklam" preference, written by destekle, is false.
 */
package com.calvenex.anayasa.favactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.calvenex.anayasa.R;
import com.calvenex.anayasa.favdb.FavoriteDbHelper;
import com.calvenex.anayasa.favdb.FavoriteDbHelperIC;
import com.calvenex.anayasa.ictihat.BWatchAdapter;
import com.calvenex.anayasa.ictihat.BWatch;
import com.calvenex.anayasa.ictihat.Delay;
import com.calvenex.anayasa.ictihat.BaseBWatch;
import com.calvenex.anayasa.maddelist.BaseWatch;
import com.calvenex.anayasa.maddelist.Watch;
import com.calvenex.anayasa.maddelist.WatchAdapter;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Favoriler extends AppCompatActivity {

    private static final String JSON_FILE_MADDELER = "tummaddeler.json";
    private static final String JSON_FILE_ICTIHAT = "ictihat.json";
    private static final String TAG = "BaseActivity";
    private FavoriteDbHelper favoriteDbHelper;
    private FavoriteDbHelperIC icfavoriteDbHelper;
    private Toolbar toolbar;
    private FragmentTransaction fragmentTransaction;
    Boolean reklam;
    public SharedPreferences pref;
    private AdView mAdView;
    RadioGroup rg;
    private ViewGroup veriyok,icveriyok,yukleniyor;
    RadioButton button,button1;
    private AppCompatActivity activity = Favoriler.this;
    private List<BWatch> icfavoriteList;
    private List<Watch> favoriteList;
     /**
      * Seconds the BWatch tab shows its shimmer before initic runs.
      */
     int secs = 2;
    private ListView listView;
    ShimmerLayout shimmer_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav);
        pref = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Read once here, so a subscription bought while this screen is open takes effect only
        // when the activity is recreated.
        reklam = pref.getBoolean("reklam", false);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.işaretactivity);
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
        rg = findViewById(R.id.segmented);
        button = findViewById(R.id.buttonm);
        button1 = findViewById(R.id.buttoni);
     veriyok = findViewById(R.id.lyt_not_found);
        listView = findViewById(R.id.listView);
        yukleniyor = findViewById(R.id.yukleniyor);
        icveriyok = findViewById(R.id.lyt_not_foundic);
        shimmer_text = findViewById(R.id.shimmer_layout);
        // The button is checked before the listener is attached, so the listener does not fire for
        // it; the first load comes from the init() call at the end of onCreate.
        button.setChecked(true);
        rg = findViewById(R.id.segmented);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ictihat tab shows the shimmer and hides the list and both empty views for
                // secs (2) seconds before loading, unless the articles tab is chosen meanwhile.
                if (checkedId == R.id.buttoni) {
                    shimmer_text.setVisibility(View.VISIBLE);
                    shimmer_text.startShimmerAnimation();
                     listView.setVisibility(View.INVISIBLE);
                     veriyok.setVisibility(View.INVISIBLE);
                     icveriyok.setVisibility(View.INVISIBLE);
                     Delay.delay(secs, new Delay.DelayCallback() {
                         @Override
                        public void afterDelay() {
                                // Checks the selection again after the delay, so switching back to
                                // the Watch tab within the two seconds prevents the BWatch list
                                // from loading over it.
                                if (rg.getCheckedRadioButtonId() == R.id.buttoni) {
                                    initic();
                                }
                            }
                    });

                } else if (checkedId == R.id.buttonm) {
                    shimmer_text.setVisibility(View.INVISIBLE);
                    icveriyok.setVisibility(View.INVISIBLE);
                    yukleniyor.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    veriyok.setVisibility(View.GONE);
                    init();
                }
            }
        });
        init();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * The adapter over the full asset list is set and then replaced inside initViews2 in the same
     * call, so the list ends up showing database favourites; the ad is reloaded every time this
     * tab is selected while reklam is false.
     */
    public void init() {

        watchAdapter = new WatchAdapter(this, getWatchesData());

        listView.setAdapter(watchAdapter);
            if (!reklam) {
                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("25C848BE1E2D802EF2B535DF85A693D9")
                        .build();
                mAdView.loadAd(adRequest);
                mAdView.setVisibility(View.VISIBLE);
            }
            initViews2();
        }
    /**
     * Same two steps as init for BWatch entries, without the ad.
     */
    public void initic() {
        bwatchAdapter = new BWatchAdapter(this, getWatchesDataic());

        listView.setAdapter(bwatchAdapter);
        initViews3();
    }
    /**
     * Parses the whole asset into BaseWatch with Gson and returns its list.
     */
    public List<Watch> getWatchesData() {
        String assetsJSON = getAssetsJSON(JSON_FILE_MADDELER);
        Gson gson = new Gson();
        BaseWatch watchList = gson.fromJson(assetsJSON, BaseWatch.class);

        return watchList.getWatches();
    }
    public List<BWatch> getWatchesDataic() {
        String assetsJSON = getAssetsJSON(JSON_FILE_ICTIHAT);
        Gson gson = new Gson();
        BaseBWatch watchList = gson.fromJson(assetsJSON, BaseBWatch.class);

        return watchList.getWatches();
    }
    /**
     * Reads the entire asset in one read(), taking available() as the full file length, and
     * decodes the bytes as UTF-8; an IOException is printed and null is returned.
     */
    public String getAssetsJSON(String fileName) {

        String json = null;
        try {
            InputStream inputStream = getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * Each call creates a new empty list, adapter and database helper, so onPostExecute fills the
     * list this call has just attached.
     */
    private void initViews2() {
        listView = findViewById(R.id.listView);
        favoriteList = new ArrayList<>();
        watchAdapter = new WatchAdapter(this, favoriteList);
        listView.setAdapter(watchAdapter);
        watchAdapter.notifyDataSetChanged();
        favoriteDbHelper = new FavoriteDbHelper(activity);
        getAllFavorite();
    }
    private void initViews3() {
        listView = findViewById(R.id.listView);
        icfavoriteList = new ArrayList<>();
        bwatchAdapter = new BWatchAdapter(this, icfavoriteList);
        listView.setAdapter(bwatchAdapter);
        bwatchAdapter.notifyDataSetChanged();
        icfavoriteDbHelper = new FavoriteDbHelperIC(activity);
        getAllFavoriteIc();
    }
    /**
     * Shared by init and initViews2; getAllFavorite's onPostExecute notifies whichever adapter is
     * current.
     */
    private WatchAdapter watchAdapter;
    /**
     * doInBackground reads the database. onPostExecute runs on the main thread, fills
     * favoriteList, notifies the adapter and shows veriyok when nothing is bookmarked.
     */
    private void getAllFavorite() {
        new AsyncTask<Void, Void, List<Watch>>() {
            @Override
            protected List<Watch> doInBackground(Void... params) {
                return favoriteDbHelper.getAllFavorite();
            }

            @Override
            protected void onPostExecute(List<Watch> rows) {
                super.onPostExecute(rows);
                // Clearing before addAll keeps repeated tab switches from showing duplicated rows.
                favoriteList.clear();
                favoriteList.addAll(rows);
                watchAdapter.notifyDataSetChanged();
                if (watchAdapter.getCount()==0){
                    veriyok.setVisibility(View.VISIBLE);
                }else{
                    veriyok.setVisibility(View.INVISIBLE);
                }
            }

        }.execute();
    }
    private void getAllFavoriteIc() {
        // Hides the shimmer and loading view and shows the list before the query runs; rows appear
        // when onPostExecute notifies the adapter.
        yukleniyor.setVisibility(View.INVISIBLE);
        shimmer_text.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, List<BWatch>>() {
            @Override
            protected List<BWatch> doInBackground(Void... params) {
                return icfavoriteDbHelper.getAllFavorite();
            }

            @Override
            protected void onPostExecute(List<BWatch> rows) {
                super.onPostExecute(rows);
                // Cleared first for the same reason as in getAllFavorite, so rows from an earlier
                // load are not kept.
                icfavoriteList.clear();
                icfavoriteList.addAll(rows);
                bwatchAdapter.notifyDataSetChanged();
                if (bwatchAdapter.getCount()==0){
                    icveriyok.setVisibility(View.VISIBLE);
                }else{
                    icveriyok.setVisibility(View.INVISIBLE);
                }
            }

        }.execute();
    }
    /**
     * Shared by initic and initViews3; getAllFavoriteIc's onPostExecute notifies it.
     */
    private BWatchAdapter bwatchAdapter;
    private void switchFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.contentos, fragment);
        fragmentTransaction.commit();

    }
}
