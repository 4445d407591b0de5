// Stand-in for the BytePlus VOD scene kit (not served here): a video of a feed, by id and URL, carrying extras; it
// becomes the data source a player plays, which carries the item back.
package com.byteplus.vod.scenekit.data.model;

import com.byteplus.playerkit.utils.ExtraObject;

import media.MediaInfo;

public class VideoItem extends ExtraObject implements ViewItem {
    private static final String EXTRA_VIDEO_ITEM = "extra_video_item";

    public String vid;
    public String url;

    public VideoItem(String vid, String url) {
        this.vid = vid;
        this.url = url;
    }

    @Override
    public int itemType() {
        return 1;
    }

    /** The item a data source was made from, or null. */
    public static VideoItem get(MediaInfo mediaInfo) {
        return mediaInfo == null ? null : mediaInfo.getExtra(EXTRA_VIDEO_ITEM, VideoItem.class);
    }

    public static MediaInfo toMediaSource(VideoItem item) {
        MediaInfo mediaInfo = new MediaInfo(item.vid, item.url);
        mediaInfo.putExtra(EXTRA_VIDEO_ITEM, item);
        return mediaInfo;
    }
}
