/*
 * Gson-mapped, serializable record of one background music entry. It holds an id, a title, image
 * and audio URLs, and a disabled flag. There are no setters, so values come only from
 * deserialization.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BGMModel implements Serializable {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("bgm_url")
    private String bgmUrl;

    /**
     * Kept as the raw string from is_disabled, so callers must compare its text rather than read a
     * boolean.
     */
    @SerializedName("is_disabled")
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

    @SerializedName("bgm_id")
    private String bgmId;

    @SerializedName("bgm_title")
    private String bgmTitle;
}
