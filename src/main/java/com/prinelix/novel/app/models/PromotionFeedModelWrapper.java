package com.prinelix.novel.app.models;

import bd.a_2;
import bd.c_2;

import java.io.Serializable;
import java.util.List;

public class PromotionFeedModelWrapper implements Serializable {
    @a_2
    @c_2(value = "status")
    int status;

    @a_2
    @c_2(value = "message")
    String message;

    @a_2
    @c_2(value = "result")
    private List<List<WidgetModel>> result;

    public PromotionFeedModelWrapper() {
    }

    /**
     * This returns only the first inner list. It throws NullPointerException when result is null
     * and IndexOutOfBoundsException when result is empty.
     */
    public List<WidgetModel> getResult() {
        return result.get(0);
    }

    public int getStatus() {
        return status;
    }
}
