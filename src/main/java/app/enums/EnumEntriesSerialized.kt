/*
 * Serialization proxy that keeps only the enum's class and, when read back, rebuilds the entries
 * list from that class's current constants.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) :
    Serializable {
    private val enumClass: Class<*> = entries.javaClass.componentType!!

    private fun readResolve(): Any =
        @Suppress("UNCHECKED_CAST")
        EnumEntriesFactory.enumEntriesOf(enumClass.enumConstants as Array<Enum<*>>)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
