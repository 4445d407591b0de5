/*
 * Gson model for a user's aggregate counters: plays, likes, shares, subscribers, subscriptions,
 * library items, shows and stories, plus a popularity score and the entity type and id the figures
 * belong to. Keys missing from the reply leave counts at 0 and strings null. All values stay as
 * parsed, except libraryCount, which is the only one with a setter and so the only one that can
 * change locally after parsing.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserStats implements Serializable {
    @SerializedName(value = "total_plays")
    private long totalPlays;
    @SerializedName(value = "like_count")
    private long likeCount;
    @SerializedName(value = "share_count")
    private long shareCount;
    @SerializedName(value = "subscriber_count")
    private long subscriberCount;
    @SerializedName(value = "subscription_count")
    private long subscriptionCount;
    @SerializedName(value = "entity_type")
    private String entityType;
    @SerializedName(value = "entity_id")
    private String entityId;
    @SerializedName(value = "popularity")
    private double popularity;
    @SerializedName(value = "library_count")
    private long libraryCount;

    /**
     * Accepts "number_of_comics" as well as "number_of_shows" on input; getNumberOfShows returns
     * whichever was parsed, and the last key read wins if both appear.
     */
    @SerializedName(alternate = "number_of_comics", value = "number_of_shows")
    private long numberOfShows;

    @SerializedName(value = "number_of_stories")
    private long numberOfStories;

    public String getEntityId() {
        return entityId;
    }

    public long getSubscriberCount() {
        return subscriberCount;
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

    public long getSubscriptionCount() {
        return subscriptionCount;
    }

    public String getEntityType() {
        return entityType;
    }

    public double getPopularity() {
        return popularity;
    }

    public long getLibraryCount() {
        return libraryCount;
    }

    /**
     * Changes the count on this instance only; nothing else here is updated with it.
     */
    public void setLibraryCount(long libraryCount) {
        this.libraryCount = libraryCount;
    }

    public long getNumberOfShows() {
        return numberOfShows;
    }

    public long getNumberOfStories() {
        return numberOfStories;
    }
}
