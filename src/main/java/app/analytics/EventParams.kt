package app.analytics

/** The named values of an analytics event, in the order they were put. */
class EventParams {

    internal val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): EventParams {
        values[key] = value
        return this
    }

    fun add(key: String, value: Any?): EventParams = put(key, value)

    override fun toString(): String = values.toString()
}
