/*
 * Wraps the decision list so that Gson can map a JSON object whose "ictihat" key holds the array,
 * turning each element into one BWatch.
 */
package com.calvenex.anayasa.ictihat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseBWatch {
    /**
     * Maps the top-level "ictihat" array; if that key is absent, the list stays empty.
     */
    @SerializedName("ictihat")
    @Expose
    private List<BWatch> watches = new ArrayList<>();

    public List<BWatch> getWatches() {
        return watches;
    }

    public void setWatches(List<BWatch> watches) {
        this.watches = watches;
    }
}
