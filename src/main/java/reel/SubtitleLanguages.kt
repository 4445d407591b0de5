package reel

import android.content.Context
import com.prinelix.toons.R

/**
 * The display names of the player's subtitle languages, indexed by language id; the fallback of
 * SubtitleLabels when remote config gives no subtitle_language_map.
 */
object SubtitleLanguages {
    fun getLanguageNames(context: Context): List<String> =
        context.resources.getStringArray(R.array.subtitle_language_names).toList()
}
