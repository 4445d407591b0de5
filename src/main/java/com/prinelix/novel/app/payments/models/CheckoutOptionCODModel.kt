/*
 * Holds one nullable Boolean, which Gson binds to a "void" JSON key.
 */
package com.prinelix.novel.app.payments.models

data class CheckoutOptionCODModel(
	val void: Boolean?
)
