package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * Both fields are non-null, so callers must supply uid and message.
 */
data class CancelSubscriptionPostBody(

		@JsonKey("uid")
		val uid: String,

		@JsonKey("message")
		val message: String,
)
