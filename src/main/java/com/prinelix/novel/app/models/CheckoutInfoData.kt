/*
 * Gson model of checkout info: nullable enabled flag, a mutable dialog-shown flag, and the
 * information dialog's data.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class CheckoutInfoData (
    @SerializedName("enabled")
    val enabled: Boolean?,

    @SerializedName("info_dialog_shown")
    var infoDialogShown: Boolean?,

    @SerializedName("information_dialog")
    val dialog: InformationDialogData?,



        )
