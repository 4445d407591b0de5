package app.wallet.ui

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.payments.models.ExitRecommendationData

/**
 * Methods with bodies are optional no-ops. Implementers must supply the six without defaults.
 */
interface ExitRecommendationCallback {
    fun onRecommendation(data: ExitRecommendationData?) {}
    fun onCancel()
    fun onResult(confirmed: Boolean)
    fun onRetry() {}
    fun onDismissed() {}

    fun onEpisodeOpened(comicId: String, episodeId: String) {}
    fun onMessage(message: String?)
    fun onFaqLoaded(faqInfo: BaseResponse.FaqInfo?)
    fun onPaymentResult(resultKey: Int, byCoins: Int?, amount: Int)
    fun onPaymentEvent(resultKey: Int, bookId: String, coins: Int, method: String, error: String?)
    fun onNextSeries() {}
}
