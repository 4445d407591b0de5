/*
 * Holds an optional PlayAudio event together with an optional AudioSource, both reassignable.
 */
package com.prinelix.novel.app.models

import com.prinelix.novel.app.mobile.events.PlayAudio
import v7.AudioSource

data class PlayAudioSimulator(
    var playAudioEvent: PlayAudio?,
    var audioSource: AudioSource?
)
