/*
 * Parcelable invite with non-null thumbnail and message, kept from code shrinking by @Keep.
 */
package com.prinelix.novel.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InviteModel(
    val thumbnail: String,
    val message: String,
) : Parcelable
