/*
 * Shows every article from the tummaddeler.json asset in a ListView through WatchAdapter.
 * onActivityCreated sets the shared file name, then calls init when there are no arguments or
 * init2 when a "Filter" argument exists. Both parse the asset with Gson into BaseWatch and give
 * its list to a new adapter, and init2 then runs the adapter's filter with the stored text.
 */
package com.calvenex.anayasa.kisimlar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.calvenex.anayasa.R;
import com.calvenex.anayasa.favdb.FavoriteDbHelper;
import com.calvenex.anayasa.maddelist.BaseWatch;
import com.calvenex.anayasa.maddelist.Watch;
import com.calvenex.anayasa.maddelist.WatchAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists all entries from tummaddeler.json, narrowed by a "Filter" argument when one is given.
 */
public class MaddeListeFragment extends Fragment {

    private static final String TAG = "BaseActivity";

    private Toolbar toolbar;
    private Context mContext;

    private WatchAdapter watchAdapter;
    private List<Watch> maddeList;
    private ListView listView;

    private static String fileName;
    private FavoriteDbHelper favoriteDbHelper;


    ArrayList arrayTemplist;
    String filter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The listitem_watch2 layout must contain R.id.listView, which both init methods look up
        // through getView.
        return inflater.inflate(R.layout.listitem_watch2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        mContext = view.getContext();
        // fileName is static, so every instance shares it; it must be set before getWatchesData
        // runs.
        fileName = "tummaddeler.json";
        Bundle b = this.getArguments();
        // With arguments present, "Filter" must be among them; otherwise get returns null and
        // toString throws.
        if (b != null)
        {
            filter=b.get("Filter").toString();
            init2();
        }
        else
        {
            // Without arguments the list keeps every article and no filter runs.
            init();
        }
    }

    /**
     * Valid only after onCreateView has returned a view, because getView is read here.
     */
    public void init(){

        listView = getView().findViewById(R.id.listView);
        watchAdapter = new WatchAdapter( mContext, getWatchesData());
        listView.setAdapter(watchAdapter);
    }

    public void init2(){

        listView = getView().findViewById(R.id.listView);
        watchAdapter = new WatchAdapter( mContext, getWatchesData());
        listView.setAdapter(watchAdapter);

        // filter is set from the arguments just before init2 is called, so this check matters only
        // if init2 is called from somewhere else.
        if (filter != null) {

                // The list first shows unfiltered; the adapter's Filter works in the background
                // and updates it when done.
                watchAdapter.getFilter().filter(filter);}
    }



    public List<Watch> getWatchesData(){


        String json = getAssetsJSON(fileName);

        Log.d(TAG, "Json: " + json);

        Gson gson = new Gson();
        BaseWatch response = gson.fromJson(json, BaseWatch.class);

        // The adapter keeps this same list as its dataList and rewrites it in place while
        // filtering, so it must be mutable; Gson builds List fields as ArrayList.
        return response.getWatches();

    }


    /**
     * Reads the whole asset as UTF-8 text; returns null if it cannot be opened or read.
     */
    public String getAssetsJSON(String fileName){
        String json = null;

        try {

            InputStream is = getActivity().getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoding as UTF-8 keeps Turkish letters intact, as in the title "Devletin şekli".
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;

    }

}
