/*
 * Feed response whose result is a list of widget lists; getResult hands back only the first inner
 * list.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PromotionFeedModelWrapper implements Serializable {
    @Expose
    @SerializedName(value = "status")
    int status;

    @Expose
    @SerializedName(value = "message")
    String message;

    @Expose
    @SerializedName(value = "result")
    private List<List<WidgetModel>> result;

    public PromotionFeedModelWrapper() {
    }

    /**
     * A missing result key gives a NullPointerException here, and an empty outer list gives an
     * IndexOutOfBoundsException.
     */
    public List<WidgetModel> getResult() {
        return result.get(0);
    }

    public int getStatus() {
        return status;
    }
}
