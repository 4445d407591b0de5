package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.QuoteBackImageUrl

/**
 * Clears the quote background image LiveData by setting it to null.
 */
fun quoteImageClear(liveData: MutableLiveData<QuoteBackImageUrl?>) {
    liveData.value = null
}
