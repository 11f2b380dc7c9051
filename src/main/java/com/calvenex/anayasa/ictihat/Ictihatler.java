/*
 * Lists every case-law entry read from the bundled ictihat.json asset, shown in a ListView through
 * BWatchAdapter and searchable from a toolbar SearchView. onCreate shows a shimmer placeholder and
 * hides the list, then runs init through Delay after secs seconds. init parses the asset with
 * Gson, builds the adapter, applies any search text typed while loading, reports the count, and
 * swaps the shimmer for the list. The banner ad loads only when the "reklam" preference is false.
 */
package com.calvenex.anayasa.ictihat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.calvenex.anayasa.R;
import com.calvenex.anayasa.favdb.FavoriteDbHelper;

import es.dmoral.toasty.Toasty;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Ictihatler extends AppCompatActivity {

    final private static String TAG = "BaseActivity";
    private AppCompatActivity activity = Ictihatler.this;
    private FavoriteDbHelper favoriteDbHelper;
    private Toolbar toolbar;
    private ListView listView;
    private List<BWatch> ictihatList;
    private BWatchAdapter watchAdapter;
    /**
     * Static, so every instance shares it; onCreate sets it before the delayed init reads it.
     */
    private static String assetFileName;
    private AdView mAdView;
    Boolean reklam;
    public SharedPreferences pref;
    private ViewGroup yukleniyor;
    /**
     * Seconds the shimmer stays before init runs; with 2, the list appears about two seconds after
     * the screen opens.
     */
    int secs = 2;
    /**
     * Last search text, kept so that init can apply a query typed before the adapter exists; null
     * means no search yet.
     */
    String filter;
    ShimmerLayout shimmer_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listitem_watch);
        pref = getSharedPreferences("main", Context.MODE_PRIVATE);
        reklam = pref.getBoolean("reklam", false);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.ictihat);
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
        assetFileName = "ictihat.json";
        yukleniyor = findViewById(R.id.yukleniyor);
        listView = findViewById(R.id.listView);

        shimmer_text = findViewById(R.id.shimmer_layout);
        shimmer_text.setVisibility(View.VISIBLE);
        shimmer_text.startShimmerAnimation();

        listView.setVisibility(View.INVISIBLE);
        yukleniyor.setVisibility(View.INVISIBLE);

        // init, and with it all asset reading and parsing, runs only from this delayed callback,
        // so listView and watchAdapter are not ready during onCreate.
        Delay.delay(secs, new Delay.DelayCallback() {
            @Override
            public void afterDelay()
            {
                init();
            }
        });

    }
    @Override
    public void onBackPressed() {
        finish();
    }
    public void init(){
        // Looked up again even though onCreate already set it, so init also works when called on
        // its own.
        listView = findViewById(R.id.listView);
        watchAdapter = new BWatchAdapter(this, getWatchesData());
        listView.setAdapter(watchAdapter);
        if (filter != null) {
            watchAdapter.getFilter().filter(filter);
        }
        // The count is read right after the filter request, from the adapter as it stands at that
        // moment.
        Toasty.success(Ictihatler.this, watchAdapter.getCount() + " içtihat yüklendi.", Toast.LENGTH_SHORT, true).show();

        shimmer_text.stopShimmerAnimation();
        shimmer_text.setVisibility(View.INVISIBLE);
        if (!reklam)
        {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
           mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }
        listView.setVisibility(View.VISIBLE);
    }

    // Read data from json then parse it and return a list that contain the data
    public List<BWatch> getWatchesData(){
        // getAssetsJSON returns null on IOException, and Gson then yields no BaseBWatch object to
        // read from.
        String json = getAssetsJSON(assetFileName);
        Log.d(TAG, "Json: "+json);
        Gson gson = new Gson();
        BaseBWatch data = gson.fromJson(json, BaseBWatch.class);
        return data.getWatches();
    }

    // Reading data from assets json file
    public String getAssetsJSON(String filename ) {
        String json = null;
        try {
            InputStream is = getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuto, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The keyboard shows a Done action, since results come from text changes rather than from
        // submitting.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke through the adapter's own Filter; text typed before
                // init() has built the adapter is applied there.
                filter = newText;
                if (watchAdapter != null) {
                    watchAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return true;
    }
}
