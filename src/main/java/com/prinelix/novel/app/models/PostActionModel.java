/*
 * Describes one user action on an entity, built from the entity id and type, the action, its
 * progress action and its source. The story id, status, creator uid and action details are added
 * afterwards through setters. Only some fields have getters, so the rest exist mainly to be
 * serialized by Gson.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

public class PostActionModel {
    @SerializedName("source")
    private String source;

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("entity_type")
    private String entityType;

    @SerializedName("action")
    private String action;

    @SerializedName("progress_action")
    private String progressAction;

    /**
     * On read Gson accepts either "story_id" or "comic_id"; on write it always emits "story_id".
     */
    @SerializedName(value = "story_id", alternate = "comic_id")
    private String storyId;

    @SerializedName("status")
    private String status;

    @SerializedName("creator_uid")
    private String creatorUid;

    @SerializedName("action_details")
    private String actionDetails;

    /**
     * Leaves storyId, status, creatorUid and actionDetails null until their setters run.
     */
    public PostActionModel(String entityId, String entityType, String action, String progressAction, String source) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.action = action;
        this.progressAction = progressAction;
        this.source = source;
    }

    public String getAction() {
        return action;
    }

    public String getActionDetails() {
        return actionDetails;
    }

    public String getStatus() {
        return status;
    }

    public void setActionDetails(String actionDetails) {
        this.actionDetails = actionDetails;
    }

    /**
     * Write-only here: there is no getter, so the value is used only when the object is
     * serialized.
     */
    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Like creatorUid, storyId has no getter and matters only in serialized output.
     */
    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
}
