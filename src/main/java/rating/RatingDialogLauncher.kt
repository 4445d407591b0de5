/*
 * Opens the feedback rating dialog from a Fragment: it logs "rating_pop_up_shown", builds and
 * shows the dialog, then sets DrmKeyHolder.isExpired to true.
 */
package rating

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import callbacks.FeedbackSubmitter
import com.prinelix.novel.app.models.FeedBackPopupDialogResponse
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.config.DrmKeyHolder

object RatingDialogLauncher {

/**
 * The show event is logged before the dialog is built, and the flag is set only after show()
 * returns.
 */
private fun showDialog(
    context: Context,
    eventUseCase: FirebaseEventUseCase,
    source: String,
    response: FeedBackPopupDialogResponse,
    submitFeedBack: FeedbackSubmitter
): AlertDialog = FeedbackRatingDialog(context, eventUseCase, source, response, submitFeedBack)
    .apply { eventUseCase.logEventWithMap("rating_pop_up_shown", mutableMapOf("screen_name" to source)) }
    .getDialog()
    .also { it.show(); DrmKeyHolder.isExpired = true }

/**
 * Returns null and shows nothing when the fragment's context is null; otherwise it returns the
 * AlertDialog that is showing.
 */
@JvmStatic
fun Fragment.showRatingDialog(
    fireBaseEventUseCase: FirebaseEventUseCase,
    source: String,
    appRatingDialogModel: FeedBackPopupDialogResponse,
    submitFeedBack: FeedbackSubmitter
) = context?.let { showDialog(it, fireBaseEventUseCase, source, appRatingDialogModel, submitFeedBack) }
}
