/*
 * Request body for creating a story, with each field written under the JSON key named in its
 * @SerializedName annotation. The constructor copies the title, upload keys, duration, tags, type,
 * show, schedule, hashtags, description and episode info. It then takes moduleId from the first
 * tag when the tag list is non-empty. contestId is not a constructor argument, so it stays null
 * unless setContestId is called before the object is serialized.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostCreateStoryModel {

    @SerializedName(value = "story_title")
    private String storyTitle;

    /**
     * Held as contestId but written under the "script_id" key; its only source is setContestId.
     */
    @SerializedName(value = "script_id")
    private String contestId;

    @SerializedName(value = "s3_unique_key")
    private String s3UniqueIdentifier;

    @SerializedName(value = "image_s3_unique_key")
    private String imageS3UniqueKey;

    @SerializedName(value = "duration")
    private String duration;

    @SerializedName(value = "tags")
    private List<TagModel> tagModels;

    @SerializedName(value = "module_id")
    private String moduleId;

    /**
     * Set from the constructor's isCreated argument and sent as "is_created".
     */
    @SerializedName(value = "is_created")
    private boolean created;

    @SerializedName(value = "story_type")
    private String storyType;

    @SerializedName(value = "show_id")
    private String showId;

    @SerializedName(value = "schedule_time")
    private String scheduledTime;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without the accessors.
     */
    @SerializedName(value = "hash_tags")
    String hashtags;

    @SerializedName(value = "story_desc")
    private String description;

    @SerializedName(value = "episode_info")
    private CreatorNoteModel creatorNoteModel;

    public CreatorNoteModel getCreatorNoteModel() {
        return creatorNoteModel;
    }

    public String getDescription() {
        return description;
    }

    public void setCreatorNoteModel(CreatorNoteModel creatorNoteModel) {
        this.creatorNoteModel = creatorNoteModel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public PostCreateStoryModel(String storyTitle, String s3UniqueKey, String imageS3UniqueKey, String duration, List<TagModel> tagModels, boolean isCreated, String storyType, String showId, String scheduledTime, String hashTags, String description, CreatorNoteModel creatorNoteModel
    ) {
        this.storyTitle = storyTitle;
        this.s3UniqueIdentifier = s3UniqueKey;
        this.imageS3UniqueKey = imageS3UniqueKey;
        this.duration = duration;
        this.tagModels = tagModels;
        this.created = isCreated;
        this.storyType = storyType;
        this.showId = showId;
        this.scheduledTime = scheduledTime;
        this.hashtags = hashTags;
        this.description = description;
        this.creatorNoteModel = creatorNoteModel;
        // Only the first tag decides moduleId. For example, tags [A with module m1, B with module
        // m2] give m1. A null or empty list leaves moduleId null unless setModuleId is called
        // later.
        if(tagModels!=null && tagModels.size()>0) {
            setModuleId(tagModels.get(0).getModuleId());
        }
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public List<TagModel> getTagModels() {
        return tagModels;
    }
}
