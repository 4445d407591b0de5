/*
 * Holds an extra UPI app's optional icon, name and package name.
 */
package com.prinelix.novel.app.payments.models

import android.graphics.drawable.Drawable

data class UPIExtraAppDetailModel(
    val iconUri: Drawable?,
    val name: String?,
    val packageName: String?
)
