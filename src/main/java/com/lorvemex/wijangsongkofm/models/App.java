/*
 * Plain carrier for seven public string settings, read through getters: a status plus stream,
 * socket, call-host, redirect and video values. Implementing Serializable lets instances pass
 * through Java serialization, since every field is a String.
 */
package com.lorvemex.wijangsongkofm.models;

import java.io.Serializable;

public class App implements Serializable {
    public String status, radio_stream_url, socket_stream_url_1, socket_stream_url_2, host_id_video_call,
            redirect_url,video_streaming_url;

    public String getStatus() {
        return status;
    }

    public String getRadio_stream_url() {
        return radio_stream_url;
    }

    public String getSocket_stream_url_1() {
        return socket_stream_url_1;
    }

    public String getSocket_stream_url_2() {
        return socket_stream_url_2;
    }

    public String getHost_id_video_call() {
        return host_id_video_call;
    }
    public String getVideo_streaming_url() {
        return video_streaming_url;
    }
    public String getRedirect_url() {
        return redirect_url;
    }

    /**
     * Joins six of the fields into a brace-wrapped, comma-separated text such as {status: ok,
     * radio_stream_url: ..., ...}; null fields appear as the word null.
     */
    public String getInString() {
        return "{" +
                "status: " + status +
                ", radio_stream_url: " + radio_stream_url +
                ", socket_stream_url_1: " + socket_stream_url_1 +
                ", socket_stream_url_2: " + socket_stream_url_2 +
                ", host_id_video_call: " + host_id_video_call +
                ", redirect_url: " + redirect_url +
                '}';
    }
}
