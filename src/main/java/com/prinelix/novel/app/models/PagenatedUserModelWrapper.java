/*
 * Wraps one page of user results with a status, a message and a next-page pointer, and never hands
 * out a null user list.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PagenatedUserModelWrapper {
    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("message")
    String message;

    /**
     * Cursor for the next page; 0 when the reply omits it.
     */
    @SerializedName("next_ptr")
    private int nextPtr;

    @Expose
    @SerializedName("result")
    private List<UserModel> userModels;


    public int getNextPtr() {
        return nextPtr;
    }

    public List<UserModel> getResult() {
        // A null list yields a new empty list on each call, so additions to it are not kept.
        return userModels == null ? new ArrayList<>(): userModels;
    }

    public int getStatus() {
        return status;
    }

    public void setNextPtr(int nextPtr) {
        this.nextPtr = nextPtr;
    }
}
