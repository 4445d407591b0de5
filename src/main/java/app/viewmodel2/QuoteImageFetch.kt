package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.QuoteBackImageUrl
import f00.w

fun quoteImageFetch(apiResponse: w<QuoteBackImageUrl>, liveData: MutableLiveData<QuoteBackImageUrl>) {
    val responseValue = apiResponse.a()
    // A null value leaves the previous image URL in place.
    responseValue?.let {
        liveData.value = it
    }
}
