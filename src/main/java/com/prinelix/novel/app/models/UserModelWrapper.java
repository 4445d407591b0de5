/*
 * Gson envelope for a reply carrying a status, a message and a list of users.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserModelWrapper {

    @Expose
    @SerializedName(value = "message")
    String message;


    @Expose
    @SerializedName(value = "status")
    int status;

    @Expose
    @SerializedName(value = "result")
    private List<UserModel> userModels;

    /**
     * Never returns null: with no "result" key it returns a new empty list on each call, so items
     * added to that list are not kept.
     */
    public List<UserModel> getResult() {

        return userModels == null ? new ArrayList<>() : userModels;
    }

    public int getStatus() {
        return status;
    }

}
