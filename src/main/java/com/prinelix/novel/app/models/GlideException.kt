/*
 * An Exception that always takes both a message and a non-null cause.
 */
package com.prinelix.novel.app.models

class GlideException(message: String, cause: Throwable) : Exception(message, cause)
