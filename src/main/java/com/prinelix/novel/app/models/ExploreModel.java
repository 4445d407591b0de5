/*
 * Holds one page of explore results: a status, a message, the StoryModel list and a pointer to the
 * next page. Getters fill defaults so a missing orientation or result list never reaches callers
 * as null; setters let code rebuild or merge pages.
 */
package com.prinelix.novel.app.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExploreModel {

    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("message")
    String message;

    /**
     * Pagination cursor for the next request; 0 when the key is absent.
     */
    @SerializedName("next_ptr")
    int nextPtr;

    @Expose
    @SerializedName("result")
    private List<StoryModel> result;

    @SerializedName("orientation")
    String orientation;

    public int getNextPtr() {
        return nextPtr;
    }

    public String getOrientation() {
        // Both null and "" fall back to upper-case "VERTICAL"; LayoutInfo's default is lower-case
        // "vertical", so case-sensitive comparisons differ between the two.
        if(TextUtils.isEmpty(orientation)){
            return "VERTICAL";
        }else {
            return orientation;
        }
    }

    public List<StoryModel> getResult() {
        // A null list yields a new empty list on each call, so items added to it are not kept on
        // this object.
        return result == null? new ArrayList<>():result;
    }

    public int getStatus() {
        return status;
    }

    public void setNextPtr(int nextPtr) {
        this.nextPtr = nextPtr;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setResult(List<StoryModel> result) {
        this.result = result;
    }
}
