// Stand-in for the MoEngage SDK (not served here): the attributes of a tracked event.
package com.moengage.core

class Properties {
    private val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(name: String, value: Any?): Properties {
        if (name.isNotBlank()) attributes[name] = value
        return this
    }

    override fun toString(): String = attributes.toString()
}
