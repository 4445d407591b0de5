/*
 * Three availability states, plus an entries list built from values() at class load.
 */
package payment.bridge;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Availability {
    AVAILABLE, LOST, LOSING;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
