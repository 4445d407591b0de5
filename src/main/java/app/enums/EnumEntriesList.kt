/*
 * Exposes an enum's constant array as a read-only list whose lookups use each constant's ordinal
 * as its index and check identity, so no scan is needed. Java serialization writes a proxy through
 * writeReplace, which rebuilds the list from the class's constants, and a stream that holds this
 * class directly is refused.
 */
package app.enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

internal class EnumEntriesList<T : Enum<*>>(private val entries: Array<T>) : AbstractList<T>(),
    EnumEntries<T>, Serializable {
    override val size get() = entries.size

    override operator fun contains(element: T): Boolean {
        return containsEntry(element)
    }

    override fun indexOf(element: T): Int = indexOfEntry(element)

    override fun lastIndexOf(element: T): Int = lastIndexOfEntry(element)

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    // Entries are looked up by ordinal and compared by identity
    fun containsEntry(element: T): Boolean {
        val ordinal = element.ordinal
        // getOrNull yields null for an ordinal past the array: a constant with ordinal 5 checked
        // against 3 entries gives false and does not throw.
        return entries.getOrNull(ordinal) === element
    }

    fun indexOfEntry(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    // Each constant occurs once, so the last index is the first one
    fun lastIndexOfEntry(element: T): Int = indexOfEntry(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    /**
     * A stream can only produce this class through the proxy's readResolve, so a direct read of it
     * fails here.
     */
    private fun readObject(stream: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")
}
