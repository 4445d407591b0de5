/*
 * Exception built from one required message string, with no cause.
 */
package com.prinelix.novel.app.shared.network.exceptions

class RetroClientException(private val customMessage: String) : Exception(customMessage)
