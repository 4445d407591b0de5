/*
 * Exception subclass pairing a nullable message with a nullable underlying cause.
 */
package com.prinelix.novel.app.mobile.exceptions

class EntityParseException(message: String?, cause: Throwable?) :
    Exception(message, cause)
