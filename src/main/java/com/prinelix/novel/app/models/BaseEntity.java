/*
 * Generic wrapper that pairs a type tag string with a payload WD, read from the JSON "value" key,
 * plus an optional free-novel message. The constants are the known type tags. getUniqueId derives
 * a key from the type and the payload's own id. equals and hashCode both build on that key, so
 * entities can be compared across lists.
 */
package com.prinelix.novel.app.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class BaseEntity<WD extends Data> implements Serializable {
    public static final String ADD_BOOKS = "add_books";
    public static final String PREVIEW = "preview";
    public static final String COMIC_BOOK = "comic_book";
    public static final String BOOK = "book";
    public static final String RADIO = "radio";
    public static final String PREMIER = "premier";
    public static final String USER = "user";
    public static final String STORY = "story";
    public static final String BANNER = "banner";
    public static final String BANNERV2 = "bannerV2";
    public static final String DAILY_SCHEDULE_MODULE = "onb_selection";
    public static final String VIDEO_TRAILER = "vid_trailer";
    public static final String STATUS = "status";
    public static final String REFERRAL = "referral";
    public static final String POCKET_TOP_50 = "pocket_top_50";
    public static final String TOPIC = "topic";
    public static final String SHOW = "show";
    public static final String HASHTAG = "hashtag";

    /**
     * Source retention and no members: the annotation is gone after compilation and constrains
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EntityType {
    };


    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private WD data;

    @SerializedName("free_novel_message")
    private String freeNovelMessage;

    public String getFreeNovelMessage() {
        return freeNovelMessage;
    }

    public void setFreeNovelMessage(String freeNovelMessage) {
        this.freeNovelMessage = freeNovelMessage;
    }

    public BaseEntity(String type, WD data) {
        this.type = type;
        this.data = data;
    }

    public WD getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(WD data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * When type and data are both set and the type matches the payload class, the result is type +
     * "_" + payload id; for example, type "book" with book id 42 gives "book_42". "comic_book" and
     * "book" both read getBookId but differ by prefix. A type that matches no branch, or matches
     * with the wrong payload class, falls back to the identity hash of data. If either field is
     * null, the identity hash of this object is used, so those keys are not stable across copies.
     */
    public String getUniqueId() {
        if (data != null && type != null) {
            try {
                if (SHOW.equals(type) && data instanceof StoryModel) {
                    return type + "_" + ((StoryModel) data).getShowId();
                }
                else if (COMIC_BOOK.equals(type) && data instanceof BookModel) {
                    return type + "_" + ((BookModel) data).getBookId();
                }
                else if (BOOK.equals(type) && data instanceof BookModel) {
                    return type + "_" + ((BookModel) data).getBookId();
                }
                else if (STORY.equals(type) && data instanceof StoryModel) {
                    return type + "_" + ((StoryModel) data).getStoryId();
                }
                else if (BANNER.equals(type) && data instanceof BannerModel) {
                    return type + "_" + ((BannerModel) data).getBannerId();
                }
                else if (BANNERV2.equals(type) && data instanceof BannerModelV2) {
                    return type + "_" + ((BannerModelV2) data).getId();
                }
            } catch (Exception ignored) {

            }
            return type + "_" + System.identityHashCode(data);
        }
        return String.valueOf(System.identityHashCode(this));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BaseEntity)) return false;
        BaseEntity<?> that = (BaseEntity<?>) obj;
        // Besides matching keys, the payloads must also be equal. Two distinct entities with null
        // data get their own identity-hash keys and so never compare equal.
        return Objects.equals(this.getUniqueId(), that.getUniqueId())
                && Objects.equals(this.data, that.data);
    }

    @Override
    public int hashCode() {
        // The hash depends on type and data, and setType and setData can change both. Mutating an
        // entity while it sits in a HashSet or serves as a map key makes it unfindable.
        return Objects.hash(this.type, this.getUniqueId());
    }
}
