/*
 * Wraps the reply to a device registration call: a message, a status code, a reinstall marker and
 * a list of DeviceRegisterResponseModel results.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceRegisterResponseWrapper {

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("result")
    private List<DeviceRegisterResponseModel> result;

    @SerializedName("is_reinstalled")
    private int isReinstalled;

    @Expose
    @SerializedName("status")
    int status;

    public List<DeviceRegisterResponseModel> getResult() {
        return result;
    }

    public int getIsReinstalled() {
      return isReinstalled;
    }

    public int getStatus() {
        return status;
    }
}
