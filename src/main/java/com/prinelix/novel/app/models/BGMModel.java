package com.prinelix.novel.app.models;

import bd.c_2;

import java.io.Serializable;

/**
 * Every field is a String and is null when absent, including isDisabled, which is not a boolean.
 */
public class BGMModel implements Serializable {

    @c_2("image_url")
    private String imageUrl;

    @c_2("bgm_url")
    private String bgmUrl;

    @c_2("is_disabled")
    private String isDisabled;

    public String getBgmTitle() {
        return bgmTitle;
    }

    public String getIsDisabled() {
        return isDisabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBgmUrl() {
        return bgmUrl;
    }

    public String getBgmId() {
        return bgmId;
    }

    @c_2("bgm_id")
    private String bgmId;

    @c_2("bgm_title")
    private String bgmTitle;
}
