/*
 * Optional colours and corner radius that describe how a toast is styled.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
data class ToastStyle(
    val bgColor: Int?,
    val borderColor: Int?,
    val cornerRadius: Float?,
)
