/*
 * Exception subclass holding a nullable message; no cause is ever attached.
 */
package com.prinelix.novel.app.mobile.exceptions

class BureauDiscoveryFailedException(message: String?) : Exception(message)
