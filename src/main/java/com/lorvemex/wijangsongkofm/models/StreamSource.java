/*
 * Gson-mapped description of one stream source, with listener counts, URL, mount, server
 * description and start time read through getters.
 */
package com.lorvemex.wijangsongkofm.models;

import com.google.gson.annotations.SerializedName;

public class StreamSource {

    @SerializedName("listener_peak")
    private int listenerPeak;

    @SerializedName("listeners")
    private int listeners;

    @SerializedName("listenurl")
    private String listenUrl;

    @SerializedName("mount")
    private String mount;

    @SerializedName("server_description")
    private String serverDescription;

    @SerializedName("stream_start")
    private String streamStart;

    // --- Getters ---

    public int getListenerPeak() {
        return listenerPeak;
    }

    public int getListeners() {
        return listeners;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public String getMount() {
        return mount;
    }

    public String getServerDescription() {
        return serverDescription;
    }

    public String getStreamStart() {
        return streamStart;
    }

    /**
     * Reports the source as up only when stream_start came back as non-empty text; a missing key
     * (null) or an empty value gives false.
     */
    public boolean isStreamUp(){
        return streamStart != null && !streamStart.isEmpty();
    }
}
