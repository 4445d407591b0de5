package com.prinelix.novel.app.models;

import serialization.JsonKey;

import java.io.Serializable;
import java.util.List;

/**
 * A topic or module entity; EntityTypeAdapter builds it for the "topic" type. It is Serializable,
 * so its list and stats element types must also be serializable. List getters return null when
 * their key is absent.
 */
public class ModuleModel extends Data implements Serializable {

    @JsonKey("module_id")
    private String moduleId;

    @JsonKey("module_type")
    private String moduleType;

    @JsonKey("module_name")
    private String moduleName;

    @JsonKey("topic_id")
    private String topicId;

    @JsonKey("module_desc")
    private String moduleDesc;

    /**
     * An int rather than a boolean, so callers compare the value returned by isDisabled() as a
     * number.
     */
    @JsonKey("is_disabled")
    private int isDisabled;

    @JsonKey("image_url")
    private String moduleImage;

    @JsonKey("topic_name")
    private String topicName;

    @JsonKey("stories")
    private List<StoryModel> stories;

    @JsonKey("radios")
    private List<RadioModel> radios;

    @JsonKey("contents")
    private String contents;

    @JsonKey("stats")
    private UserStats moduleStats;

    @JsonKey("entities")
    private List<StoryModel> entities;

    @JsonKey("is_clickable")
    private boolean is_clickable;

    /**
     * Read from the camel-case key "isExplicit", unlike the snake-case keys around it.
     */
    @JsonKey("isExplicit")
    private boolean is_explicit;

    @JsonKey("rank")
    private int rank;

    @JsonKey("shows")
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

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
