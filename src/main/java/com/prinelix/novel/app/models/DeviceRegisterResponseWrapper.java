package com.prinelix.novel.app.models;

import serialization.BaseViewModel;
import serialization.JsonKey;

import java.util.List;

public class DeviceRegisterResponseWrapper {

    @BaseViewModel
    @JsonKey("message")
    String message;

    @BaseViewModel
    @JsonKey("result")
    private List<DeviceRegisterResponseModel> result;

    @JsonKey("is_reinstalled")
    private int isReinstalled;

    @BaseViewModel
    @JsonKey("status")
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
