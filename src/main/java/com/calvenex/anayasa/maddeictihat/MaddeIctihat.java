/*
 * Shows the court decisions related to one constitutional article in a ListView. onActivityCreated
 * looks up the views, starts a shimmer placeholder and takes the optional "IcDetay" argument as
 * filter text, then waits through Delay before calling init. init parses the bundled ictihat.json
 * asset with Gson into BaseBWatch, hands its list to a BWatchAdapters, applies the filter,
 * attaches the adapter and stops the shimmer.
 */
package com.calvenex.anayasa.maddeictihat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calvenex.anayasa.R;
import com.calvenex.anayasa.ictihat.BWatch;
import com.calvenex.anayasa.ictihat.Delay;
import com.calvenex.anayasa.ictihat.BaseBWatch;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MaddeIctihat extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.icdeneme, container, false);
    }
    private static final String TAG = "BaseActivity";
    private ListView listView;
    private ExpandablePlaceHolderView mExpandableView;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private static String assetFileName;
    private Context mContext;
    private ViewGroup yukleniyor;
    private ViewGroup yokki;
    private boolean mIsLoadingMore = false;
    private boolean mNoMoreToLoad = false;
    int secs = 1;
    private BWatchAdapters watchAdapter;
    String filter;
    TextView textView;
    ShimmerLayout shimmer_text;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        mContext = view.getContext();
        assetFileName = "ictihat.json";
        yukleniyor = view.findViewById(R.id.yukleniyoro);
        yokki= view.findViewById(R.id.yokki);
        shimmer_text = view.findViewById(R.id.shimmer_layout);
        shimmer_text.setVisibility(View.VISIBLE);
        shimmer_text.startShimmerAnimation();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The argument becomes a substring search over each decision's ilgili field.
            filter = bundle.get("IcDetay").toString();
        }
        // The list is built inside the Delay callback, unless the view is gone by then. The
        // loading view is hidden only after init() has set the adapter.
        Delay.delay(secs, new Delay.DelayCallback() {
            @Override
            public void afterDelay() {
                // getView() is null once the fragment's view has been destroyed. In that case the
                // callback returns before init, which depends on getView().findViewById.
                if (getView() == null) {
                    return;
                }
                init();
                yukleniyor.setVisibility(View.INVISIBLE);

            }

        });

    }

    public void init() {
        listView = getView().findViewById(R.id.listView);


        watchAdapter = new BWatchAdapters(mContext, getWatchesData());

        // Filtering finishes asynchronously, so the list set just below may briefly show every
        // record until publishResults refills it with the matches.
        if (filter != null) {
            watchAdapter.getFilter().filter(filter);
        }

        listView.setAdapter(watchAdapter);


        shimmer_text.setVisibility(View.INVISIBLE);
        shimmer_text.stopShimmerAnimation();

    }




    /**
     * The asset must parse as BaseBWatch. Its watches list becomes the adapter's backing list,
     * which the filter clears and refills.
     */
    public List<BWatch> getWatchesData() {
        String response = getAssetsJSON(assetFileName);
        Gson gson = new Gson();
        BaseBWatch watches = gson.fromJson(response, BaseBWatch.class);
        return watches.getWatches();
    }

    public String getAssetsJSON(String fileName) {
        String json = null;
        try {
            // Opening the asset file
            InputStream inputStream = getActivity().getAssets().open(fileName);
            // available() is taken as the whole asset's length, and the buffer is filled by a
            // single read call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            // read values in the byte array
            inputStream.read(buffer);
            // close the stream
            inputStream.close();
            // convert byte to string
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure the stack trace is printed and null is returned instead of the
            // JSON text.
            return null;
        }
        return json;
    }

}
