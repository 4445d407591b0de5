/*
 * Exception for a payment failure, built from a message string alone.
 */
package com.prinelix.novel.app.payments.exception

class GenericPaymentException(message: String):Exception(message)
