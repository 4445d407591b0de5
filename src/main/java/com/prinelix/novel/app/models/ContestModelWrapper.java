/*
 * Wraps a server reply that carries a message and a list of ContestModel entries under "result".
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContestModelWrapper {

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("result")
    private List<ContestModel> result;

    /**
     * Gson skips transient fields by default, so status is not read from the JSON reply and stays
     * 0 unless code in this package sets it.
     */
    transient int status;

    public List<ContestModel> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
