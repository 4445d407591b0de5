/*
 * Pairs a RadioModel with a flag telling whether the player should expand.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.RadioModel

data class RadioPlayOrChangeEvent(
    var radioModel:RadioModel,
    var shouldExpandPlayer:Boolean
)
