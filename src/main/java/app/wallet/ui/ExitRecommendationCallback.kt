package app.wallet.ui

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.mobile.events.OpenLoginSheetEvent
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import org.greenrobot.eventbus.EventBus

/**
 * Methods with bodies are optional (no-ops, save onEarnCoinsClicked, which asks for sign-in).
 * Implementers must supply the six without defaults.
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
    fun onGetMoreCoinsClicked(showId: String, entityId: String) {}

    /** A signed-out user who asks to earn coins is sent to sign in first. */
    fun onEarnCoinsClicked() {
        EventBus.getDefault().post(OpenLoginSheetEvent("unlock_episode_screen"))
    }
}
