/*
 * Exception built from a nullable message only, with no cause.
 */
package com.prinelix.novel.app.shared.network.exceptions

class WebViewException(customMessage: String?) : Exception(customMessage)
