package app.util

/** The state of ReelPlayerManager's player, as its playerStateLiveData reports it. */
enum class PlayerState {
    IDLE, BUFFERING, READY, PLAYING, PAUSED, ENDED, ERROR
}
