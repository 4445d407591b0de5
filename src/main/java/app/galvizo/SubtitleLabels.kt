package app.galvizo

import android.content.Context
import com.byteplus.vod.scenekit.R
import com.prinelix.novel.app.shared.getSubtitleLanguageMap
import com.byteplus.playerkit.player.source.Subtitle
import reel.SubtitleLanguages

/**
 * Helper object for mapping subtitle language codes to display labels.
 */
object SubtitleLabels {

	@JvmStatic
	fun getSubtitleLabel(context: Context, code: Int?): String? {
		// -1 always maps to the "Off" string, even when the language map is non-empty.
		return when {
			code == -1 ->
				context.getString(R.string.a0)


			// Keyed by code.toString(), so a null code looks up "null".
			getSubtitleLanguageMap().isNotEmpty() -> getSubtitleLanguageMap()[code.toString()]

			else -> {
				val names = SubtitleLanguages.getLanguageNames(context)
				if (code == null) null else names[code]
			}
		}


	}

	@JvmStatic
	fun getItemLabel(context: Context, item: Subtitle?): String {
		// Falls back to item.language, then to R.string.h0, so the result is never null.
		return getSubtitleLabel(context, item?.languageId)
			?: item?.language
			?: context.getString(R.string.h0)

	}

}
