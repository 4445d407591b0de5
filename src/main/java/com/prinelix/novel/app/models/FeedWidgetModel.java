package com.prinelix.novel.app.models;

import serialization.BaseViewModel;
import serialization.JsonKey;

import java.util.List;

/**
 * Both result and status are taken as received; result may be null.
 */
public class FeedWidgetModel {

    @BaseViewModel
    @JsonKey("status")
    int status;

    @BaseViewModel
    @JsonKey("message")
    String message;

    @BaseViewModel
    @JsonKey("result")
    private List<ModuleModel> result;

    public List<ModuleModel> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
