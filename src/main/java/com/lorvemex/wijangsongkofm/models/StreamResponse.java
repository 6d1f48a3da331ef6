/*
 * Top-level Gson-mapped reply holding message, method and status strings plus a nested Stream; any
 * key missing from the JSON leaves its field null.
 */
package com.lorvemex.wijangsongkofm.models;

import com.google.gson.annotations.SerializedName;

public class StreamResponse {


    @SerializedName("message")
    private String message;

    @SerializedName("method")
    private String method;

    @SerializedName("status")
    private String status;

    @SerializedName("stream")
    private Stream stream;

    // --- Getters ---

    public String getMessage() { return message; }
    public String getMethod() { return method; }
    public String getStatus() { return status; }
    public Stream getStream() { return stream; }
}
