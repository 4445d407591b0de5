/*
 * Replaces any text containing "@" with a asterisks; other text passes through unchanged.
 */
package com.microsoft.clarity.q

class w(@JvmField val a: Int) : (String) -> String {

    override fun invoke(text: String): String {
        return if(text.contains("@")) "*".repeat(a) else text
    }
}
