/*
 * Carries a StoryModel together with play and navigation flags and an index. The constructor sets
 * every field, and the getters read them back. Only pushStoryFragment, storyIndex and
 * invokedFromHistory have setters, so the other values are fixed once the object is built.
 */
package com.prinelix.novel.app.mobile.events;

import com.prinelix.novel.app.models.StoryModel;

public class PlayAudio {

    private boolean pushStoryFragment;
    private boolean isBuffering;
    private boolean callSimilarStories;
    private boolean toScroll;
    private boolean scrollToComments;
    private StoryModel storyModel;
    private int storyIndex;

    public boolean isInvokedFromHistory() {
        return invokedFromHistory;
    }

    public void setInvokedFromHistory(boolean invokedFromHistory) {
        this.invokedFromHistory = invokedFromHistory;
    }

    /**
     * This field is declared after its accessors but is still set by the constructor's last
     * argument.
     */
    private boolean invokedFromHistory;


    /**
     * The arguments follow a different order from the fields: storyModel comes first and
     * invokedFromHistory last, so positional mix-ups among the booleans compile silently.
     */
    public PlayAudio(StoryModel storyModel, boolean pushStoryFragment, boolean isBuffering, boolean callSimilarStories, boolean toScroll, boolean scrollToComments, int storyIndex, boolean invokedFromHistory) {
        this.storyModel = storyModel;
        this.pushStoryFragment = pushStoryFragment;
        this.isBuffering = isBuffering;
        this.callSimilarStories = callSimilarStories;
        this.toScroll = toScroll;
        this.scrollToComments = scrollToComments;
        this.storyIndex = storyIndex;
        this.invokedFromHistory = invokedFromHistory;
    }

    public StoryModel getStoryModel() {
        return storyModel;
    }

    public void setPushStoryFragment(boolean pushStoryFragment) {
        this.pushStoryFragment = pushStoryFragment;
    }

    public boolean isPushStoryFragment() {
        return pushStoryFragment;
    }

    public boolean isBuffering() {
        return isBuffering;
    }

    public boolean isCallSimilarStories() {
        return callSimilarStories;
    }

    public boolean isToScroll() {
        return toScroll;
    }

    public boolean isScrollToComments() {
        return scrollToComments;
    }

    public int getStoryIndex() {
        return storyIndex;
    }

    public void setStoryIndex(int storyIndex) {
        this.storyIndex = storyIndex;
    }

}
