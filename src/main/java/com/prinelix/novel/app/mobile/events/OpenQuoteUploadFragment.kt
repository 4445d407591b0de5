/*
 * Carries a nullable bitmap and local path plus a required showId; only localPath is read-only.
 */
package com.prinelix.novel.app.mobile.events

import android.graphics.Bitmap

data class OpenQuoteUploadFragment(
    var bitmap: Bitmap?,
    val localPath: String?,
    var showId: String
)
