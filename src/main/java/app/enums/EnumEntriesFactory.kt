/*
 * Wraps an enum's constant array as a read-only EnumEntries list.
 */
package app.enums

public object EnumEntriesFactory {
    @JvmStatic
    public fun <T : Enum<*>> enumEntriesOf(entries: Array<T>): EnumEntries<T> =
        EnumEntriesList(entries)
}
