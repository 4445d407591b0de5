/*
 * A script, filled either from JSON or through the full constructor. It holds title, content URL,
 * id, summary, category, background-music info, stories and word and read counts. detail and
 * bgmLocalFile have no @SerializedName, so Gson maps them by their field names. The title, music
 * URL and local music file getters return "" instead of null.
 */
package com.prinelix.novel.app.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Script implements Serializable, Cloneable{
    @SerializedName(value = "script_title")
    String scriptTitle;

    @SerializedName(value = "content_url")
    String scriptUrl;

    @SerializedName(value = "script_id")
    private String scriptId;

    @SerializedName(value = "script_summary")
    private String summary;

    private String detail;

    @SerializedName(value = "cat_name")
    private String scriptCat;

    @SerializedName(value = "bmg_info")
    private BGMModel bgmModel;

    /**
     * Stories come from the "entities" key, the same key ScriptCat uses for its scripts.
     */
    @SerializedName(value = "entities")
    List<StoryModel> stories;

    @SerializedName(value = "word_count")
    private int wordCount;

    @SerializedName(value = "reads")
    private int reads;

    /**
     * Also mapped by field name; otherwise filled only by setBgmLocalFile or the constructor.
     */
    private String bgmLocalFile;

    public Script(String scriptTitle, String scriptUrl, String scriptId, String summary, String detail, String scriptCat, BGMModel bgmModel, List<StoryModel> stories, int wordCount, int reads, String bgmLocalFile) {
        this.scriptTitle = scriptTitle;
        this.scriptUrl = scriptUrl;
        this.scriptId = scriptId;
        this.summary = summary;
        this.detail = detail;
        this.scriptCat = scriptCat;
        this.bgmModel = bgmModel;
        this.stories = stories;
        this.wordCount = wordCount;
        this.reads = reads;
        this.bgmLocalFile = bgmLocalFile;
    }

    public Script() {
    }

    /**
     * Builds a new Script through the constructor rather than super.clone, so it cannot throw
     * despite the declaration. Every field is copied by reference except stories, which is passed
     * as null. bgmModel is shared, so changes to it show in both objects.
     */
    @NonNull
    @Override
    public Script clone() throws CloneNotSupportedException {
        return new Script(this.scriptTitle,this.scriptUrl,this.scriptId,this.summary,this.detail,this.scriptCat,this.bgmModel,null,this.wordCount,this.reads,this.bgmLocalFile);
    }

    /**
     * Returns "" when bgmModel or its URL is null; for example, a response without bgm_info gives
     * "".
     */
    public String getBgMusicUrl() {
        if (bgmModel != null && bgmModel.getBgmUrl() != null)
            return bgmModel.getBgmUrl();

        return "";
    }

    public String getBgmLocalFile() {
        // A null local file is reported as "".
        if (bgmLocalFile == null) {
            return "";
        }
        return bgmLocalFile;
    }

    public BGMModel getBgmModel() {
        return bgmModel;
    }

    public String getDetail() {
        return detail;
    }

    public int getReads() {
        return reads;
    }

    public String getScriptCat() {
        return scriptCat;
    }

    public String getScriptId() {
        return scriptId;
    }

    /**
     * Trims only the returned value, so "  Title " gives "Title" while the stored field stays
     * untrimmed; null gives "".
     */
    public String getScriptTitle() {
        if (scriptTitle == null)
            return "";

        return scriptTitle.trim();
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public List<StoryModel> getStories() {
        return stories;
    }

    public String getSummary() {
        return summary;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setBgmLocalFile(String bgmLocalFile) {
        this.bgmLocalFile = bgmLocalFile;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public void setBgmModel(BGMModel bgmModel) {
        this.bgmModel = bgmModel;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setScriptTitle(String scriptTitle) {
        this.scriptTitle = scriptTitle;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    public void setStories(List<StoryModel> stories) {
        this.stories = stories;
    }
}
