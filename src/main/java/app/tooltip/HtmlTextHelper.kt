/*
 * Builds user-facing strings: picking a singular or plural format, and appending HTML text with an
 * inline drawable placed where a marker tag first appears.
 */
package app.tooltip

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import app.share.dpToPixelsInt

object HtmlTextHelper {
    @JvmStatic
    fun formatPlural(i: Int, singularSentence: String, pluralSentence: String, vararg args: Any): String {
        // Only counts above 1 take the plural form; 0, 1 and negatives all use the singular, so i
        // = 0 formats singularSentence.
        return if (i > 1) {
            String.format(pluralSentence, *args)
        } else {
            String.format(singularSentence, *args)
        }
    }

    fun appendHtmlWithImage(
        builder: SpannableStringBuilder,
        text: String,
        tag: String,
        drawable: Drawable?,
        imageSize: Int
    ): SpannableStringBuilder {
        // Only the first occurrence of tag is replaced; the two halves are parsed as HTML
        // separately, and with a null drawable the tag simply disappears.
        if (text.contains(tag)) {
            val beforeDelimiter = text.substring(0, text.indexOf(tag))
            builder.append(Html.fromHtml(beforeDelimiter))

            val afterDelimiter = text.subSequence(
                beforeDelimiter.length + tag.length,
                text.length
            ).toString()

            drawable?.let {
                it.setBounds(0, 0, imageSize.dpToPixelsInt(), imageSize.dpToPixelsInt())
                // Two placeholder characters carry the ImageSpan, so the drawable, sized imageSize
                // dp square, is drawn in their place.
                val imageSpan = SpannableString("<>")
                imageSpan.setSpan(ImageSpan(it, DynamicDrawableSpan.ALIGN_CENTER), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(imageSpan)
                builder.append(" ")
            }

            builder.append(Html.fromHtml(afterDelimiter))
        } else {
            builder.append(Html.fromHtml(text))
        }

        return builder
    }
}
