/*
 * Parcelable set of nullable module, screen and entity strings, sheet flags and an optional
 * ShareImageModel; @Parcelize generates the parceling code, so ShareImageModel must be a type
 * Parcelize can write.
 */
package com.prinelix.novel.app.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.prinelix.novel.app.common.ShareImageModel

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DeeplinkCustomEventModel(
    val moduleName: String?,
    val moduleId: String?,
    val screenName: String?,
    val entityId: String?,
    val entityType: String?,
    val openMicroSheet: Boolean? = false,
    val showId: String? = "",
    val shouldWaitForSheetTransition: Boolean = true,
    var shareImageModel: ShareImageModel? = null
): Parcelable
