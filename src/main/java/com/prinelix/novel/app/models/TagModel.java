/*
 * Gson model for one topic tag: an id, a display name and a language, plus child tags of the same
 * type. A parsed response therefore forms a tree of any depth. The child list is null when the
 * "sub_topics" key is absent, so a leaf may carry either null or an empty list.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagModel implements Serializable {
    @SerializedName(value = "topic_id")
    private String moduleId;
    @SerializedName(value = "topic_name")
    private String moduleName;
    @SerializedName(value = "topic_language")
    private String language;

    @SerializedName(value = "sub_topics")
    private List<TagModel> subTopics;

    public TagModel(String moduleId, String moduleName, String language, List<TagModel> subTopics) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.language = language;
        this.subTopics = subTopics;
    }

    public TagModel() {
    }

    public String getLanguage() {
        return language;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<TagModel> getSubTopics() {
        return subTopics;
    }
}
