/*
 * Wraps a block in an Android trace section, timing it in milliseconds and reporting the section
 * name and duration to an optional listener.
 */
package com.microsoft.clarity.q

import android.os.Trace
import com.microsoft.clarity.g.d0_2

abstract class x {
    companion object {
        @JvmStatic
        fun <T> a(
            section: String,
            listener: d0_2?,
            code: () -> T
        ): T {
            return try {
                Trace.beginSection(section)
                val beforeTime = System.currentTimeMillis()
                val res = code()
                val afterTimeMs = System.currentTimeMillis()
                val timeTake = afterTimeMs - beforeTime

                listener?.a(section, timeTake)

                res
            } finally {
                Trace.endSection()
            }
        }
    }
}
