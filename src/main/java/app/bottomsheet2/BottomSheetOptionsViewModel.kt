/*
 * Loads the bottom-sheet items for a screen from the item factory and exposes them as LiveData.
 * Each loadOptions call emits a new mediator that relays the view model's one shared
 * MutableLiveData, so any later load also reaches streams returned earlier.
 */
package app.bottomsheet2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.bottomsheet.BottomSheetItem
import app.bottomsheet.BottomSheetItemFactory
import kotlinx.coroutines.CoroutineExceptionHandler

class BottomSheetOptionsViewModel(private val bottomSheetOptionsUseCase: BottomSheetItemFactory) : ViewModel() {

    private val liveData by lazy { MutableLiveData<List<BottomSheetItem>>() }
    private val options by lazy { mutableListOf<BottomSheetItem>() }

    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }

    fun loadOptions(screen: ContentType): LiveData<List<BottomSheetItem>> = liveData(exceptionHandler) {
        // The mediator is emitted first and only then wired up and filled
        val source = MediatorLiveData<List<BottomSheetItem>>()
        emitSource(source)
        source.apply {
            addSource(liveData) { options -> postValue(options) }
            // Clearing first makes each load replace the items rather than append them to the
            // previous screen's list.
            this@BottomSheetOptionsViewModel.options.clear()
            this@BottomSheetOptionsViewModel.options.addAll(
                bottomSheetOptionsUseCase.getItemsForScreen(screen)
            )
            // This is the same list instance that later loads clear and refill.
            liveData.postValue(this@BottomSheetOptionsViewModel.options)
        }
    }

}
