// Stand-in for the BytePlus player kit (not served here): the media a player plays, by id and URL, carrying extras.
package media;

import com.byteplus.playerkit.utils.ExtraObject;

public class MediaInfo extends ExtraObject {
    private final String mediaId;
    private final String url;
    private String cacheKey;
    private String coverUrl;
    private long duration;

    public MediaInfo(String mediaId, String url) {
        this.mediaId = mediaId;
        this.url = url;
    }

    /** A media by id and URL; cacheKey names its cached copy (null: the URL's own). */
    public static MediaInfo create(String mediaId, String url, String cacheKey) {
        MediaInfo info = new MediaInfo(mediaId, url);
        info.cacheKey = cacheKey;
        return info;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }
}
