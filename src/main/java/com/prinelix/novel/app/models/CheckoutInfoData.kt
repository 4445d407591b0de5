package com.prinelix.novel.app.models

import bd.JsonKey

/**
 * Every field is nullable; infoDialogShown is var, so it can change after parsing.
 */
data class CheckoutInfoData (
    @JsonKey("enabled")
    val enabled: Boolean?,

    @JsonKey("info_dialog_shown")
    var infoDialogShown: Boolean?,

    @JsonKey("information_dialog")
    val dialog: InformationDialogData?,



        )
