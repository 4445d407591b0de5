/*
 * Holds three optional language ids for a preference update, each sent under its own snake_case
 * key.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can set just one; Gson omits null fields by default.
 */
data class UpdateLanguagePreferenceRequest(
    @SerializedName(value = "preferred_audio_lang_id")  var preferredAudioLangId: Int? = null,
    @SerializedName(value = "preferred_subtitle_lang_id") var preferredSubtitleLangId: Int? = null,
    @SerializedName(value = "playback_lang_id") var playbackLangId: Int? = null
)
