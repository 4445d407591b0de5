package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * Both fields may be null, so a missing flag differs from false.
 */
@Keep
data class FeedBackPopupDialogResponse(

	@field:c_2("emoji")
	val emoji: List<Emoji?>?,

	@field:c_2("shouldShowDialog")
	val shouldShowDialog: Boolean?
)
