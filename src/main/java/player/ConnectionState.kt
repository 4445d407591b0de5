package player

/**
 * Whether the player's activity is in picture-in-picture: BaseActivity reports entering and leaving it, and the
 * player's layers keep their controls and playback as they are while it lasts.
 */
class ConnectionState private constructor() {
    @Volatile
    private var inPictureInPicture = false

    fun onEnterPictureInPicture() {
        inPictureInPicture = true
    }

    fun onExitPictureInPicture() {
        inPictureInPicture = false
    }

    fun isInPictureInPicture(): Boolean = inPictureInPicture

    companion object {
        private val instance = ConnectionState()

        @JvmStatic
        fun getInstance(): ConnectionState = instance
    }
}
