package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.LocalAudioModel

/**
 * The model is exposed to Java as a plain field through JvmField.
 */
class StoryUploadEvent(
        /**
         * @param localAudioModel is the model that needs to be uploaded.
         */
        @JvmField val localAudioModel: LocalAudioModel
)
