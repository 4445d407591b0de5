/*
 * Carries what a custom share sheet needs; the Uri may be null.
 */
package com.prinelix.novel.app.models

import android.net.Uri

data class ShowCustomShareSheetEvent(val text: String, val shareConfig: ShareConfig, val uri: Uri?,
                                     val shareType: ShareType, val sourceScreen: String)
