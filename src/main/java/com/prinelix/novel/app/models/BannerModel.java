package com.prinelix.novel.app.models;

import bd.c_2;

import java.io.Serializable;

/**
 * Extends Data so it can be the value of a BaseEntity; BaseEntity.getUniqueId uses its banner id
 * for the "banner" type.
 */
public class BannerModel extends Data implements Serializable{

    @c_2("banner_id")
    private String bannerId;

    @c_2("banner_image_url")
    private String bannerImageUrl;

    @c_2("banner_hex_color")
    private String bannerColor;

    /**
     * The deep link is read from the "on_click_url" key.
     */
    @c_2("on_click_url")
    private String deepLink;

    @c_2("banner_title")
    private String bannerTitle;

    @c_2("contest_id")
    private String contestId;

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
