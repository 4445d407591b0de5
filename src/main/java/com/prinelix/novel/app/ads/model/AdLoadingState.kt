/*
 * Three ad load stages; Serializable, so values can go through Java serialization.
 */
package com.prinelix.novel.app.ads.model

import java.io.Serializable

enum class AdLoadingState: Serializable {
    NOT_LOADED, LOADING, LOADED
}
