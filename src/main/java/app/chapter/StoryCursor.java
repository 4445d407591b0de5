/*
 * Holds a story, a title and a current index; callers assign story and title directly as public
 * fields.
 */
package app.chapter;

import com.prinelix.novel.app.models.StoryModel;

public final class StoryCursor {
    /**
     * Starts at -1 until setCurrentIndex assigns an index.
     */
    private int currentIndex = -1;
    public StoryModel story;
    public String title;

    public StoryCursor() {
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
