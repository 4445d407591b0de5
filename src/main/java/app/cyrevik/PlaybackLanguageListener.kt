package app.cyrevik

/**
 * Told which playback language PlaybackLanguageSheet's list picked.
 */
interface PlaybackLanguageListener {
    fun onLanguageSelected(languageId: Int)
}
