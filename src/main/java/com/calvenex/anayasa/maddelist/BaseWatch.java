/*
 * Wraps the article list so that Gson can read the top-level object of tummaddeler.json; the list
 * starts empty, so a file without the key gives no rows rather than null.
 */
package com.calvenex.anayasa.maddelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseWatch {
    /**
     * Maps the top-level "maddeler" array of tummaddeler.json.
     */
    @SerializedName("maddeler")
    @Expose
    private List<Watch> watches = new ArrayList<>();

    public List<Watch> getWatches() {
        return watches;
    }
}
