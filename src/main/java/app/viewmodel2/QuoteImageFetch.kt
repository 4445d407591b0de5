package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.QuoteBackImageUrl
import retrofit2.Response

/**
 * Publishes the quote image body to the LiveData only when the body is present.
 */
fun quoteImageFetch(apiResponse: Response<QuoteBackImageUrl>, liveData: MutableLiveData<QuoteBackImageUrl>) {
    val responseValue = apiResponse.body()
    // A null body leaves the previous value in place, unlike the other fetch helpers, which clear
    // it.
    responseValue?.let {
        liveData.value = it
    }
}
