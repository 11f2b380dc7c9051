/*
 * Reads the kisimbir.json asset as text, parses it as a JSON array and turns each element into a
 * Feed with Gson. Any parse or read failure makes loadFeeds return null rather than a partly
 * filled list.
 */
package com.calvenex.anayasa.kisimlar;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Utils {

    private static final String TAG = "Utils";

    public static List<Feed> loadFeeds(Context context) {
        List<Feed> feedList = null;
        try {
            Gson gson = new GsonBuilder()
                    .create();
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset(context, "kisimbir.json"));
            feedList = new ArrayList<>();

            for (int i = 0; i <jsonArray.length() ; i++) {
                // getString gives the element's JSON text, which Gson then maps onto the Feed
                // fields.
                feedList.add(gson.fromJson(jsonArray.getString(i), Feed.class));
            }
        } catch (Exception ex) {
            Log.d(TAG, "seedGames parseException " + ex);
            ex.printStackTrace();
            // Returning null here discards any feeds already added, so callers get a complete list
            // or nothing.
            return null;
        }
        return feedList;
    }

    private static String loadJSONFromAsset(Context context, String filePath) {
        String json = null;
        try {
            AssetManager am = context.getAssets();
            Log.d(TAG, "path " + filePath);
            InputStream is = am.open(filePath);

            // The buffer is sized from available() and filled by a single read.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8, so the Turkish characters in the asset come through
            // as written.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Read errors give null, which loadFeeds then hands to the JSONArray constructor.
            return null;
        }
        return json;
    }
}
