/*
 * Exception for a failed Paytm payment, carrying only a message string.
 */
package com.prinelix.novel.app.payments.exception

class PaytmPaymentsFailedException(message:String):Exception(message)
