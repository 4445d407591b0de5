package com.prinelix.novel.app.models;

import ib.c_2;

import java.util.List;

public class StoryCreateModelResponse {

    @c_2("result")
    private List<StoryInfo> storyInfo;

    /**
     * Returns the stored list itself, with no copy and no empty default.
     */
    public List<StoryInfo> getStoryInfo() {
        return storyInfo;
    }

    public class StoryInfo{
        @c_2("story_info")
        private StoryModel storyModel;

        public StoryModel getStoryModel() {
            return storyModel;
        }
    }
}
