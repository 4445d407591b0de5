/*
 * Names three reader progress events, and entries caches the constants as an EnumEntries list.
 */
package app.playback;

import app.enums.EnumEntries;
import app.enums.EnumEntriesKt;

public enum ComicEvent {
    REEL_TO_COMIC,
    EPISODE_COMPLETED,
    COMIC_COMPLETED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
