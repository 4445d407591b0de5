package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsRequestBody
import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsRequestHead
import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsResponseWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.withContext

/**
 * Fetches card BIN details. A successful call publishes the inner response body, or null when the
 * body or the inner body is missing; a failed call publishes null.
 */
internal class BinDetailFetchCoroutine(
    private val headValue: String,
    private val bodyValue: String,
    private val viewModel: ContentViewModel,
    private val merchantId: String,
    private val token: String,
    private val data: MutableLiveData<Any?>,
) {
    suspend operator fun invoke() {
        val requestHead = PaytmFetchBINDetailsRequestHead(headValue)
        val requestBody = PaytmFetchBINDetailsRequestBody(bodyValue)
        val request = PaytmFetchBINDetailsRequestWrapper(requestHead, requestBody)
        // The merchant id and token are passed as separate arguments alongside the wrapped head
        // and body.
        val response = viewModel.paytmApi.fetchBinDetails(
            "$merchantId",
            "$token", request
        )
        if (response.isSuccessful) {
            withContext(viewModel.mainDispatcher) {
                (response.body() as PaytmFetchBINDetailsResponseWrapper?)?.paytmFetchBINDetailsResponseBody?.let {
                    data.value = it
                } ?: kotlin.run {
                    data.value = null
                }
            }
        } else {
            // On HTTP failure null is published, and the failure is recorded with the user id.
            FirebaseCrashlytics.getInstance()
                .recordException(PaytmPaymentsFailedException("fetchBinDetail failed for ${CommonLib.getUid3()}"))
            withContext(viewModel.mainDispatcher) {
                data.value = null
            }
        }
    }
}
