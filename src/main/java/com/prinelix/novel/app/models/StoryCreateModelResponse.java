/*
 * Gson maps the JSON "result" array to a list of StoryInfo, and each entry's "story_info" object
 * becomes a StoryModel.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryCreateModelResponse {

    @SerializedName("result")
    private List<StoryInfo> storyInfo;

    /**
     * Returns null when the JSON has no "result" key, since Gson leaves the field unset.
     */
    public List<StoryInfo> getStoryInfo() {
        return storyInfo;
    }

    public class StoryInfo{
        @SerializedName("story_info")
        private StoryModel storyModel;

        public StoryModel getStoryModel() {
            return storyModel;
        }
    }
}
