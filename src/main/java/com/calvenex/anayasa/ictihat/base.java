package com.calvenex.anayasa.ictihat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class base {
    /**
     * Maps the top-level "ictihat" array; if that key is absent, the list stays empty.
     */
    @SerializedName("ictihat")
    @Expose
    private List<BWatck> watches = new ArrayList<>();

    public List<BWatck> getWatches() {
        return watches;
    }

    public void setWatches(List<BWatck> watches) {
        this.watches = watches;
    }
}
