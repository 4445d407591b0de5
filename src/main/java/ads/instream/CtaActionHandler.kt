package ads.instream

import com.prinelix.novel.app.ads_comics.model.CtaModel
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.models.TopSourceModel
import timber.log.Timber
import org.greenrobot.eventbus.EventBus

/**
 * Handles CTA (Call To Action) clicks for instream ads.
 * Supports library addition and deep links.
 */
object CtaActionHandler {

    /**
     * Handles a CTA click with the provided CTA model and optional library action.
     * 
     * @param ctaModel The CTA model containing type and action URL
     * @param libraryAction Optional action to perform when type is add_to_library
     * @return true if the action was handled successfully, false otherwise
     */
    fun handleCta(ctaModel: CtaModel?, libraryAction: (() -> Unit)?): Boolean {
        if (ctaModel == null) {
            Timber.tag("CtaActionHandler").w("CTA model is null")
            return false
        }

        // Lowercased so matching ignores case; a null type stays null and falls through to the
        // unknown-type path.
        val type = ctaModel.type?.lowercase()
        Timber.tag("CtaActionHandler").d("Handling CTA click - type: $type, actionUrl: ${ctaModel.actionUrl}")

        // Handle add_to_library type
        if (type == "add_to_library") {
            // Counts as handled even when libraryAction is null.
            libraryAction?.invoke()
            return true
        }

        // Handle deeplink type
        if (type == "deeplink") {
            val actionUrl = ctaModel.actionUrl
            if (actionUrl.isNullOrEmpty()) {
                Timber.tag("CtaActionHandler").w("CTA action_url is empty for deeplink type")
                return false
            }
            return postDeeplinkEvent(actionUrl)
        }

        // Handle unknown types - try to use action_url if available
        Timber.tag("CtaActionHandler").w("Unknown CTA type: $type, attempting to use action_url")
        // Any other type, including null, still navigates when an action URL is present.
        val actionUrl = ctaModel.actionUrl
        if (!actionUrl.isNullOrEmpty()) {
            return postDeeplinkEvent(actionUrl)
        }

        Timber.tag("CtaActionHandler").w("No action_url for unknown CTA type: $type")
        return false
    }

    /**
     * Handles a raw CTA URL by posting it as a deeplink event.
     */
    fun handleCtaUrl(ctaUrl: String): Boolean {
        // Only the empty string is rejected; a blank URL is still posted.
        if (ctaUrl.isEmpty()) {
            Timber.tag("CtaActionHandler").w("CTA URL is empty")
            return false
        }

        Timber.tag("CtaActionHandler").d("Handling CTA URL: $ctaUrl")
        return postDeeplinkEvent(ctaUrl)
    }

    /**
     * Closes the player and posts the deeplink event to navigate to a URL.
     */
    private fun postDeeplinkEvent(url: String): Boolean {
        return try {
            val screenName = "instream_ad"
            Timber.tag("CtaActionHandler").d("Posting ClosePlayerEvent and DeeplinkActionEvent: $url")
            // The close event is posted before the deeplink event.
            EventBus.getDefault().post(ClosePlayerEvent)
            val deeplinkEvent = DeeplinkActionEvent(url)
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = screenName
            topSourceModel.moduleName = "ad_cta"
            deeplinkEvent.topSourceModel = topSourceModel
            EventBus.getDefault().post(deeplinkEvent)
            true
        } catch (e: Exception) {
            // Any exception while posting is reported as false instead of reaching the caller.
            Timber.tag("CtaActionHandler").e(e, "Failed to post DeeplinkActionEvent: $url")
            false
        }
    }

    /** Event asking the player to close. */
    object ClosePlayerEvent
}
