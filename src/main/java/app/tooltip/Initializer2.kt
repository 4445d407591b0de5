package app.tooltip

import android.widget.TextView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.player.model.ImageHolder
import com.prinelix.novel.app.player.model.TextHolder

/** Puts a text holder's text and an image holder's icon on a TextView, as the player's buttons show them. */
object Initializer2 {
    /** The server text when there is one, else the string resource; with neither the text is left as it is. */
    @JvmStatic
    fun setTextFromHolder(view: TextView, holder: TextHolder) {
        val text = holder.text
        if (!text.isNullOrEmpty()) view.text = text else if (holder.res != 0) view.setText(holder.res)
    }

    /** The icon from its URL, else its drawable resource, at the start of the text, sized and padded in pixels. */
    @JvmStatic
    fun setDrawableFromHolder(view: TextView, holder: ImageHolder, width: Int, height: Int, padding: Int) {
        val source: Any = holder.url?.takeIf { it.isNotEmpty() } ?: holder.resId.takeIf { it != 0 } ?: return
        Glide.with(view).load(source).into(DrawableTextViewTarget(view, width, height, Edge.START, width, padding))
    }
}
