package com.prinelix.novel.app.models

import java.io.Serializable

/**
 * Metadata of an entity's media.
 */
class MediaMetaData : Serializable
