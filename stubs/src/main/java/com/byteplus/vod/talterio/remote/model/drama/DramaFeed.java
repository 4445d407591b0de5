// Stand-in for the BytePlus mini-drama scene (not served here): an episode of a drama in a feed, carrying extras, kept
// on the video item it plays as.
package com.byteplus.vod.talterio.remote.model.drama;

import com.byteplus.playerkit.utils.ExtraObject;
import com.byteplus.vod.scenekit.data.model.VideoItem;

public class DramaFeed extends ExtraObject {
    private static final String EXTRA_DRAMA_FEED = "extra_drama_feed";

    /** The feed a video item was made from, or null. */
    public static DramaFeed of(VideoItem videoItem) {
        return videoItem == null ? null : videoItem.getExtra(EXTRA_DRAMA_FEED, DramaFeed.class);
    }
}
