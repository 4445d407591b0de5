/*
 * Decides whether a push's rich notification templates can be rendered on this device. The
 * collapsed and expanded types are read from the richPush object in the JSON string under
 * moeFeatures, and a parse failure is logged and treated as no type. canEvaluate passes both types
 * and the running API level to isSupportedTypePair, which checks the RichPushTypes lists and then
 * gates timer templates.
 */
package app.richpush

import android.os.Build
import android.os.Bundle
import app.tooltip.ListUtils
import com.moengage.pushbase.model.NotificationPayload
import com.moengage.richnotification.internal.models.Card
import com.moengage.richnotification.internal.models.DefaultText
import logging.Logger3
import org.json.JSONObject

internal class RichPushEvaluator(private val logger: Logger3) {

    private val tag = "RichPush_4.3.1_Evaluator"

    /**
     * Returns null when moeFeatures is absent or richPush has no expanded key; bad JSON or a
     * missing richPush or type key throws and is caught below.
     */
    private fun getExpandedType(payload: Bundle): String? = try {
        val rawFeatures = payload.getString("moeFeatures")
        rawFeatures?.let {
            val richPushObj = JSONObject(it).getJSONObject("richPush")
            if (richPushObj.has("expanded")) {
                val expandedMeta =
                    richPushObj.getJSONObject("expanded")
                expandedMeta.getString("type")
            } else null
        }
    } catch (e: Throwable) {
        logger.log(1, e) { "$tag getExpandedType() : " }
        null
    }

    private fun getCollapsedType(bundle: Bundle): String? = try {
        val richPushObj = bundle.getString("moeFeatures")?.let {
            JSONObject(it).getJSONObject("richPush")
        }
        richPushObj?.let {
            if (it.has("collapsed")) {
                val collapsedMeta = it.getJSONObject("collapsed")
                collapsedMeta.getString("type")
            } else null
        }
    } catch (e: Throwable) {
        logger.log(1, e) { "$tag getCollapsedType() : " }
        null
    }

    /**
     * Returns true unless either type is timer or timerWithProgressbar, in which case the API
     * level must be at least N: a collapsed timer on API 23 gives false, and on API 30 gives true.
     */
    private fun isSupportedTimerCombination(
        collapsedType: String?,
        expandedType: String?,
        apiVersion: Int
    ) = !("timer" == collapsedType || "timer" == expandedType || "timerWithProgressbar" == collapsedType || "timerWithProgressbar" == expandedType) || apiVersion >= Build.VERSION_CODES.N

    fun hasTitleAndMessage(defaultText: DefaultText): Boolean =
        defaultText.title.isNotBlank() && defaultText.message.isNotBlank()

    fun canEvaluate(payload: NotificationPayload): Boolean =
        isSupportedTypePair(getCollapsedType(payload.payload), getExpandedType(payload.payload), Build.VERSION.SDK_INT)

    fun isSupportedTypePair(collapsedType: String?, expandedType: String?, apiVersion: Int): Boolean {
        // Passes when a lone type is in its own list, or when both types are each in their own
        // list.
        if ((!collapsedType.isNullOrBlank() || !expandedType.isNullOrBlank())
            && ((expandedType.isNullOrBlank() && ListUtils.contains(RichPushTypes.collapsedTypes(), collapsedType))
                || (collapsedType.isNullOrBlank() && ListUtils.contains(RichPushTypes.expandedTypes(), expandedType))
                || (ListUtils.contains(RichPushTypes.collapsedTypes(), collapsedType)
                && ListUtils.contains(RichPushTypes.expandedTypes(), expandedType)))
        ) {
            // Only type pairs already accepted by the lists reach the timer API check.
            return isSupportedTimerCombination(collapsedType, expandedType, apiVersion)
        }
        return false
    }

    /**
     * Unlike the timer check above, both types must be non-null here, so a lone collapsed timer
     * with a null expanded type returns false.
     */
    fun isTimerType(collapsedType: String?, expandedType: String?) =
        if (collapsedType != null && expandedType != null) "timer" == collapsedType || "timer" == expandedType || "timerWithProgressbar" == collapsedType || "timerWithProgressbar" == expandedType else false

    fun isTimerWithProgressbar(collapsedType: String?, expandedType: String?) =
        if (collapsedType != null && expandedType != null) "timerWithProgressbar" == collapsedType || "timerWithProgressbar" == expandedType else false

    /**
     * Only a widget with id 0 counts, and its type must be image.
     */
    fun hasImageWidget(card: Card) =
        card.widgets.any { widget -> widget.id == 0 && "image" == widget.type }
}
