/*
 * Plain Exception subclass that only passes its required message on to Exception.
 */
package com.prinelix.novel.app.models.payment

class BillingUnavailableException(customMessage: String) :
    Exception(customMessage)
