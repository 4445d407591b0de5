/*
 * Lists the places a view can come from, each holding a lowercase string tag set by the
 * constructor.
 */
package app.share;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewSource {
    COMIC_DETAIL("comic_detail"),
    FOLIO("reader"),
    PREVIEW("preview"),
    RECOMMENDATION_POPUP("recommendation_popup"),
    AUTO_READ("auto_read"),
    READ_LIST("read_list"),
    REELS("reels");

    /**
     * Kotlin entries list built from values().
     */
    private static final EnumEntries<ViewSource> LOOKUP = EnumEntriesKt.enumEntries(ViewSource.values());
    private final String tag;

    ViewSource(String str) {
        this.tag = str;
    }
}
