/*
 * One topic group: its image, name, id and the scripts under it, read from the "entities" key.
 * setScripts lets a caller replace the deserialized list.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScriptCat {

    @SerializedName(value = "image_url")
    private String catImage;

    @SerializedName(value = "topic_name")
    private String catName;

    @SerializedName(value = "topic_id")
    private String topicId;

    @SerializedName(value = "entities")
    private List<Script> scripts;

    public String getCatImage() {
        return catImage;
    }

    public String getCatName() {
        return catName;
    }

    public List<Script> getScripts() {
        return scripts;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setScripts(List<Script> scripts) {
        this.scripts = scripts;
    }
}
