/*
 * Holds the counters, ratings, like flag and maturity labels of one story, as read by Gson from
 * the JSON keys named in each @SerializedName, and can travel inside Java-serialized objects. Most
 * values are read-only after parsing. Only the like flag, the like, comment and play counts, and
 * the two maturity strings have setters, so local changes such as a like toggle are written back
 * onto the same instance. equals and hashCode use one matching set of fields, so instances kept in
 * hashed collections stay consistent only while those fields are not changed.
 */
package com.prinelix.novel.app.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class StoryStats implements Serializable {
    @SerializedName(value = "total_plays")
    private long totalPlays;
    @SerializedName(value = "like_count")
    private long likeCount;
    @SerializedName(value = "share_count")
    private long shareCount;
    @SerializedName(value = "popularity")
    private double popularity;
    @SerializedName(value = "subscriber_count")
    private long subscriberCount;
    @SerializedName(value = "download_count")
    private long downloadCount;

    @SerializedName(value = "avg_rating")
    private float averageRating;

    /**
     * Gson fills this from "story_rating" and also accepts "comic_rating" on input; writing JSON
     * back uses "story_rating". If a reply carries both keys, the one parsed last wins.
     */
    @SerializedName(alternate = "comic_rating", value = "story_rating")
    private float storyRating;

    @SerializedName(value = "voice_rating")
    private float voiceRating;

    @SerializedName(value = "background_rating")
    private float editingRating;

    public int getRatingCount() {
        return ratingCount;
    }

    @SerializedName(value = "rating_count")
    private int ratingCount;

    @SerializedName(value = "comment_count")
    private int commentCount;

    @SerializedName(value = "is_liked")
    private boolean isLiked;

    @SerializedName(value = "maturity_rating")
    private String maturityRating;

    @SerializedName(value = "maturity_rating_text")
    private String maturityRatingText;

    public String getMaturityRating() {
        return maturityRating;
    }

    public String getMaturityRatingText() {
        return maturityRatingText;
    }

    /**
     * Sets only the six listed values. Popularity, the subscriber, download and rating counts, the
     * three per-part ratings and both maturity strings stay at 0, 0.0 or null.
     */
    public StoryStats(long totalPlays, long likeCount, long shareCount, float averageRating, int commentCount, boolean isLiked) {
        this.totalPlays = totalPlays;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.averageRating = averageRating;
        this.commentCount = commentCount;
        this.isLiked = isLiked;
    }

    /**
     * Gson uses this constructor when parsing, so every field missing from the JSON keeps its Java
     * default of 0, false or null.
     */
    public StoryStats() {
    }

    public long getTotalPlays() {
        return totalPlays;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Compares the same thirteen fields that hashCode hashes. Floats and doubles go through
     * Float.compare and Double.compare, so two NaN ratings count as equal and 0.0 differs from
     * -0.0. That matches how the boxed values hash inside Objects.hash.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoryStats that = (StoryStats) o;
        return totalPlays == that.totalPlays && likeCount == that.likeCount && shareCount == that.shareCount && Double.compare(that.popularity, popularity) == 0 && subscriberCount == that.subscriberCount && downloadCount == that.downloadCount && Float.compare(that.averageRating, averageRating) == 0 && Float.compare(that.storyRating, storyRating) == 0 && Float.compare(that.voiceRating, voiceRating) == 0 && Float.compare(that.editingRating, editingRating) == 0 && ratingCount == that.ratingCount && commentCount == that.commentCount && isLiked == that.isLiked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalPlays, likeCount, shareCount, popularity, subscriberCount, downloadCount, averageRating, storyRating, voiceRating, editingRating, ratingCount, commentCount, isLiked);
    }

    /**
     * Changes only the flag; the like count is a separate field set through setLikeCount, so a
     * toggle needs both calls to keep the two in step.
     */
    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setTotalPlays(long totalPlays) {
        this.totalPlays = totalPlays;
    }

    public float getStoryRating() {
        return storyRating;
    }

    public float getVoiceRating() {
        return voiceRating;
    }

    public float getEditingRating() {
        return editingRating;
    }

    public double getPopularity() {
        return popularity;
    }

    public long getSubscriberCount() {
        return subscriberCount;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public void setMaturityRating(String maturityRating) {
        this.maturityRating = maturityRating;
    }

    public void setMaturityRatingText(String maturityRatingText) {
        this.maturityRatingText = maturityRatingText;
    }
}
