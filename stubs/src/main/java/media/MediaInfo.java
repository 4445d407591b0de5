// Stand-in for the BytePlus player kit (not served here): the media a player plays, by id and URL, carrying extras.
package media;

import com.byteplus.playerkit.utils.ExtraObject;

public class MediaInfo extends ExtraObject {
    private final String mediaId;
    private final String url;

    public MediaInfo(String mediaId, String url) {
        this.mediaId = mediaId;
        this.url = url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }
}
