/*
 * Gson-mapped reply with a nullable flag for showing the feedback dialog and a nullable list of
 * possibly null Emoji entries.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackPopupDialogResponse(

	@field:SerializedName("emoji")
	val emoji: List<Emoji?>?,

	@field:SerializedName("shouldShowDialog")
	val shouldShowDialog: Boolean?
)
