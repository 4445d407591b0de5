/*
 * Read-only Gson model for one banner. It extends Data so it can be the payload of a BaseEntity.
 * Values are set only by deserialization.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerModel extends Data implements Serializable{

    @SerializedName("banner_id")
    private String bannerId;

    @SerializedName("banner_image_url")
    private String bannerImageUrl;

    /**
     * The hex colour stays as unparsed text from banner_hex_color.
     */
    @SerializedName("banner_hex_color")
    private String bannerColor;

    /**
     * The JSON key on_click_url is exposed through getDeepLink.
     */
    @SerializedName("on_click_url")
    private String deepLink;

    @SerializedName("banner_title")
    private String bannerTitle;

    @SerializedName("contest_id")
    private String contestId;

    /**
     * BaseEntity.getUniqueId builds the key of a "banner" entity from this id.
     */
    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerColor() {
        return bannerColor;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getContestId() {
        return contestId;
    }
}
