package com.prinelix.novel.app.models;

import serialization.JsonKey;

/**
 * Describes a user action on an entity. The constructor fills only entity, action and source;
 * storyId, status, creatorUid and actionDetails stay null until their setters are called.
 */
public class PostActionModel {
    @JsonKey("source")
    private String source;

    @JsonKey("entity_id")
    private String entityId;

    @JsonKey("entity_type")
    private String entityType;

    @JsonKey("action")
    private String action;

    @JsonKey("progress_action")
    private String progressAction;

    /**
     * When read from JSON, a "comic_id" key fills this field in place of "story_id".
     */
    @JsonKey(value = "story_id", alternate = "comic_id")
    private String storyId;

    @JsonKey("status")
    private String status;

    @JsonKey("creator_uid")
    private String creatorUid;

    @JsonKey("action_details")
    private String actionDetails;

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

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
}
