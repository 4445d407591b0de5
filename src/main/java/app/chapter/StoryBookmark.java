/*
 * Immutable holder that pairs a StoryModel with its id, author, rank, timestamp and cover url;
 * every value is fixed by the constructor and only read afterwards.
 */
package app.chapter;

import com.prinelix.novel.app.models.StoryModel;

public  class StoryBookmark {
    private StoryModel story;
    private String storyId;
    private String author;
    private int rank;
    private long timestamp;
    private String coverUrl;

    /**
     * Parameter order differs from field order: rank and timestamp come before author and
     * coverUrl, so positional callers must follow this order.
     */
    public StoryBookmark(StoryModel story, String storyId, int rank, long timestamp, String author, String coverUrl) {
        this.story = story;
        this.storyId = storyId;
        this.rank = rank;
        this.timestamp = timestamp;
        this.author = author;
        this.coverUrl = coverUrl;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public StoryModel getStory() {
        return story;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getAuthor() {
        return author;
    }

    public int getRank() {
        return rank;
    }

}
