package app.readmore

import android.text.SpannableStringBuilder

/**
 * Hears a TextViewReadMore: it formats the part of the text that is shown (mentions, hashtags)
 * and is told when the view collapses or expands, so the state can be kept on the model.
 */
interface TextExpandListener {
    fun formatText(text: String): SpannableStringBuilder

    fun onCollapsedChanged(collapsed: Boolean)
}
