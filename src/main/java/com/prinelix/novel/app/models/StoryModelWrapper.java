package com.prinelix.novel.app.models;

import bd.a_2;
import bd.c_2;

import java.util.List;

/**
 * Response envelope: result holds the story list, which may be null if absent.
 */
public class StoryModelWrapper {

    @a_2
    @c_2("result")
    private List<StoryModel> result;

    @a_2
    @c_2("status")
    int status;

    @a_2
    @c_2("message")
    String message;

    public List<StoryModel> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

}
