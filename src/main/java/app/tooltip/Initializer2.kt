package app.tooltip

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.player.model.ImageHolder
import com.prinelix.novel.app.player.model.TextHolder

/**
 * Window set-up that the app's activities run before super.onCreate (the status bar is
 * transparent, so each screen's own background shows behind it), and the text and icon of the
 * player's buttons from their holders.
 */
object Initializer2 {

    @JvmStatic
    fun initialize(activity: Activity) {
        transparentStatusBar(activity)
    }

    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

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
