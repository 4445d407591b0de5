/*
 * Exception for a failed Razorpay payment, carrying only a message string.
 */
package com.prinelix.novel.app.payments.exception

class RazorpayPaymentsFailedException(message:String):Exception(message)
