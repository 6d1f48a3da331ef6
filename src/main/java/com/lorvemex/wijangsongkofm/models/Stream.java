/*
 * Gson-mapped stream snapshot: current_listeners fills an int and sources a list of StreamSource
 * entries, both read through getters.
 */
package com.lorvemex.wijangsongkofm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Stream {

    @SerializedName("current_listeners")
    private int currentListeners;

    @SerializedName("sources")
    private List<StreamSource> sources;

    // --- Getters ---

    public int getCurrentListeners() {
        return currentListeners;
    }

    public List<StreamSource> getSources() {
        return sources;
    }
}
