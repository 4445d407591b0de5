/*
 * Gson envelope for a login reply: a message, a numeric status and a result list whose entries
 * each wrap one parsed user record and a created value. Only message and status have setters.
 * getResult returns the list as parsed, which is null when the reply has no "result" key.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLoginModelWrapper {

    @SerializedName(value = "message")
    @Expose
    String message;


    @SerializedName(value = "status")
    @Expose
    int status;

    @SerializedName(value = "result")
    @Expose
    private List<UserLoginModel> userModels;

    /**
     * Non-static inner class, so each instance belongs to an enclosing wrapper. The created value
     * is parsed but has no getter.
     */
    public class UserLoginModel
    {
        @SerializedName(value = "created")
        private int created;

        @SerializedName(value = "user_info")
        private UserModel userInfo;

        public UserModel getUserInfo() {
            return userInfo;
        }
    }




    public String getMessage() {
        return message;
    }

    public List<UserLoginModel> getResult() {
        return userModels;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
