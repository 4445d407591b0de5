package layer

import com.byteplus.playerkit.player.playback.VideoLayer

/** A layer that works with the player itself (audio focus, tracks, progress), as the app's plugins build on it. */
abstract class BasePlayerPlugin : VideoLayer()
