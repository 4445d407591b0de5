/*
 * Request body for cancelling a subscription, sending a non-null uid and message.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionPostBody(

		@SerializedName("uid")
		val uid: String,

		@SerializedName("message")
		val message: String,
)
