package com.prinelix.novel.app.models;

import serialization.BaseViewModel;
import serialization.JsonKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of users with a next pointer.
 */
public class PagenatedUserModelWrapper {
    @BaseViewModel
    @JsonKey("status")
    int status;

    @BaseViewModel
    @JsonKey("message")
    String message;

    @JsonKey("next_ptr")
    private int nextPtr;

    @BaseViewModel
    @JsonKey("result")
    private List<UserModel> userModels;


    public int getNextPtr() {
        return nextPtr;
    }

    public List<UserModel> getResult() {
        // Returns a new empty list when result is null, so items added to it are not stored in
        // this model.
        return userModels == null ? new ArrayList<>(): userModels;
    }

    public int getStatus() {
        return status;
    }

    public void setNextPtr(int nextPtr) {
        this.nextPtr = nextPtr;
    }
}
