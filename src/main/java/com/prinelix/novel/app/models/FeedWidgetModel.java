/*
 * Wraps a reply whose "result" is a list of ModuleModel widgets, plus status and message.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedWidgetModel {

    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("result")
    private List<ModuleModel> result;

    /**
     * Returns the list as bound, null when "result" is absent.
     */
    public List<ModuleModel> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
