/*
 * Top-level scripts response: a banner widget, popular and recommended script lists, and topic
 * groups under "result". Only the popular and recommended lists have setters, so those two can be
 * swapped after parsing while the banner and groups stay as read.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScriptsResponse {
    @SerializedName(value = "banner")
    WidgetModel banner;

    @SerializedName(value = "popular_scripts")
    List<Script> popularScripts;

    @SerializedName(value = "recommended_scripts")
    List<Script> recoScripts;

    @SerializedName(value = "result")
    List<ScriptCat> scriptCats;

    public WidgetModel getBanner() {
        return banner;
    }

    public List<Script> getPopularScripts() {
        return popularScripts;
    }

    public List<Script> getRecoScripts() {
        return recoScripts;
    }

    public List<ScriptCat> getScriptCats() {
        return scriptCats;
    }

    public void setPopularScripts(List<Script> popularScripts) {
        this.popularScripts = popularScripts;
    }

    public void setRecoScripts(List<Script> recoScripts) {
        this.recoScripts = recoScripts;
    }
}
