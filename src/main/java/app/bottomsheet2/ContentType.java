/*
 * Lists two content kinds, COMIC and REEL_PLAYER, and wraps them once in a Kotlin EnumEntries list
 * in declaration order.
 */
package app.bottomsheet2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    COMIC,
    REEL_PLAYER;
    private static final EnumEntries<ContentType> entries;

    static {
        ContentType[] arrayOfContentType = {COMIC, REEL_PLAYER};
        entries = EnumEntriesKt.enumEntries(arrayOfContentType);
    }
}
