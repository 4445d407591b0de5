/*
 * Describes one feed module or topic, with its id, type, name, description, image, stats, rank and
 * flags. It holds four separate story-like lists (stories, entities, shows) and a list of radios,
 * each bound from its own JSON key. Extending Data lets EntityTypeAdapter return it as the payload
 * for the "topic" type.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModuleModel extends Data implements Serializable {

    @SerializedName("module_id")
    private String moduleId;

    @SerializedName("module_type")
    private String moduleType;

    @SerializedName("module_name")
    private String moduleName;

    @SerializedName("topic_id")
    private String topicId;

    @SerializedName("module_desc")
    private String moduleDesc;

    /**
     * An int, not a boolean, and isDisabled() returns it raw, so callers decide which values mean
     * disabled.
     */
    @SerializedName("is_disabled")
    private int isDisabled;

    @SerializedName("image_url")
    private String moduleImage;

    @SerializedName("topic_name")
    private String topicName;

    /**
     * Each list is null, not empty, when its key is absent from the reply.
     */
    @SerializedName("stories")
    private List<StoryModel> stories;

    @SerializedName("radios")
    private List<RadioModel> radios;

    @SerializedName("contents")
    private String contents;

    /**
     * Bound from "stats" into the same UserStats type used for users.
     */
    @SerializedName("stats")
    private UserStats moduleStats;

    /**
     * Also StoryModel items, bound from "entities" and separate from stories and shows.
     */
    @SerializedName("entities")
    private List<StoryModel> entities;

    @SerializedName("is_clickable")
    private boolean is_clickable;

    /**
     * Unlike the other snake_case keys, this one is read from the camelCase "isExplicit".
     */
    @SerializedName("isExplicit")
    private boolean is_explicit;

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("shows")
    private List<StoryModel> shows;

    public String getContents() {
        return contents;
    }

    public List<StoryModel> getEntities() {
        return entities;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleImage() {
        return moduleImage;
    }

    public String getModuleName() {
        return moduleName;
    }

    public UserStats getModuleStats() {
        return moduleStats;
    }

    public String getModuleType() {
        return moduleType;
    }

    public List<RadioModel> getRadios() {
        return radios;
    }

    public int getRank() {
        return rank;
    }

    public List<StoryModel> getShows() {
        return shows;
    }

    public List<StoryModel> getStories() {
        return stories;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int isDisabled() {
        return isDisabled;
    }

    public boolean isIs_clickable() {
        return is_clickable;
    }

    public boolean isIs_explicit() {
        return is_explicit;
    }

    /**
     * The only setter, so topicId is the one field callers can change after binding.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
