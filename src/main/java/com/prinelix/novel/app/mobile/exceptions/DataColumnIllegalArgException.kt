/*
 * Exception subclass with a nullable message only and no cause.
 */
package com.prinelix.novel.app.mobile.exceptions

class DataColumnIllegalArgException(message: String?) : Exception(message)
