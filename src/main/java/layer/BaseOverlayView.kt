package layer

import com.byteplus.playerkit.player.playback.VideoLayer
import media.MediaInfo

/** A layer over the player that shows controls or information, as the app's overlays build on it. */
abstract class BaseOverlayView : VideoLayer() {
    fun getCurrentDataSource(): MediaInfo? = dataSource
}
