/*
 * Stripe payment exception keeping an optional message and an optional underlying cause.
 */
package com.prinelix.novel.app.payments.exception

class StripePaymentException(message: String?, cause: Throwable?) : Exception(message, cause)
