package com.prinelix.novel.app.models

/**
 * Every id defaults to null, so a caller can set just one of them.
 */
data class UpdateLanguagePreferenceRequest(
    @bd.c_2(value = "preferred_audio_lang_id")  var preferredAudioLangId: Int? = null,
    @bd.c_2(value = "preferred_subtitle_lang_id") var preferredSubtitleLangId: Int? = null,
    @bd.c_2(value = "playback_lang_id") var playbackLangId: Int? = null
)
