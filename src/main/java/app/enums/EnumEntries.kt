package app.enums

/**
 * The constants of an enum class as a read-only list.
 */
interface EnumEntries<E : Enum<*>> : List<E>

fun <E : Enum<*>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesFactory.enumEntriesOf(entries)
