/*
 * Holds a true/false flag per book in a Compose snapshot map, so composables that read bookStates
 * recompose when setBookState writes an entry.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class BookStateViewModel : ViewModel() {
    private val bookStateMap = mutableStateMapOf<String, Boolean>()
    val bookStates: SnapshotStateMap<String, Boolean> = bookStateMap

    /**
     * Overwrites any earlier value stored under the same id.
     */
    fun setBookState(bookId: String, value: Boolean) {
        bookStateMap[bookId] = value
    }

    private val counterFlow = MutableStateFlow(0)
    private val pendingCounterFlow = MutableStateFlow(0)
}
