/*
 * Gson model for an image search reply: the total hit count, the page count and the list of image
 * entries it carries, all returned exactly as parsed.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnSplashResponse {

    @SerializedName(value = "total")
    private int total;

    @SerializedName(value = "total_pages")
    private int totalPages;

    @SerializedName(value = "urls")
    private List<SplashUrl> urls;

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<SplashUrl> getUrls() {
        return urls;
    }
}
