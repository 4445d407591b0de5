package layer

import android.view.View
import android.view.ViewGroup
import com.byteplus.playerkit.player.playback.VideoLayer

/** A layer that works with the player itself (audio focus, tracks, progress), as the app's plugins build on it. */
abstract class BasePlayerPlugin : VideoLayer() {
    /** A plugin shows no view unless it makes one. */
    override fun createView(parent: ViewGroup): View? = null
}
