/*
 * Key-value stores for passing arbitrary values between screens. One is scoped to this ViewModel
 * and cleared in onCleared, and the other lives in the companion and is never cleared. getValue
 * casts unchecked to the caller's T, so a wrong type fails where the caller uses the value.
 */
package app.state

import androidx.lifecycle.ViewModel
import app.share.isNotNull

@Suppress("UNCHECKED_CAST")
class SharedStateViewModel : ViewModel() {
    private val values: MutableMap<String, Any?> = mutableMapOf()

    fun putValues(map: Map<String, Any>) {
        values.putAll(map)
    }

    fun <T> getValue(key: String) : T? {
        // A stored null is treated the same as a missing key, and both return null.
        return if (values.containsKey(key) && values[key].isNotNull())
            values[key] as T?
        else null
    }

    override fun onCleared() {
        super.onCleared()
        values.clear()
    }

    companion object {
        object SharedValueStore {
            /**
             * This map is separate from the per-ViewModel one, and onCleared does not empty it.
             */
            private val values: MutableMap<String, Any?> = mutableMapOf()

            @JvmStatic
            fun putValues(map: Map<String, Any>) {
                values.putAll(map)
            }

            fun <T> getValue(key: String) : T? {
                return if (values.containsKey(key) && values[key].isNotNull())
                    values[key] as T?
                else null
            }
        }
    }
}
