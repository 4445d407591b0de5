package app.videoselect;

import com.byteplus.vod.scenekit.data.model.VideoItem;

/**
 * Interface to score video items
 */
public interface VideoItemScorer {
    /**
     * Provide a scoring value for the given item
     */
    int score(VideoItem item);
}
