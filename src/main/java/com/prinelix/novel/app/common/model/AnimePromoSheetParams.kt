/*
 * Parcelable holder passing an optional book id, blank by default, between screens.
 */
package com.prinelix.novel.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AnimePromoSheetParams(
    val bookId: String? = ""
) : Parcelable
