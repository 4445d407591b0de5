/*
 * Gson target for a list response: it holds the "result" array of StoryModel entries plus a status
 * code and a message, of which only result and status have getters.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryModelWrapper {

    @Expose
    @SerializedName("result")
    private List<StoryModel> result;

    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("message")
    String message;

    public List<StoryModel> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

}
