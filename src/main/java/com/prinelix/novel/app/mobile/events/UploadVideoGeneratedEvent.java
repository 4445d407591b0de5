/*
 * Pairs a StoryModel with a done flag. Both are fixed at construction and read through getters
 * only.
 */
package com.prinelix.novel.app.mobile.events;

import com.prinelix.novel.app.models.StoryModel;

public class UploadVideoGeneratedEvent {

    private StoryModel storyModel;
    private boolean done;

    public UploadVideoGeneratedEvent(StoryModel storyModel, boolean done) {
        this.storyModel = storyModel;
        this.done = done;
    }

    public StoryModel getStoryModel() {
        return storyModel;
    }

    public boolean isDone() {
        return done;
    }
}
