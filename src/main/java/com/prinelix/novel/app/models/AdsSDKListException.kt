/*
 * Exception that keeps a message and its underlying cause together.
 */
package com.prinelix.novel.app.models

class AdsSDKListException(message: String?, throwable: Throwable): Exception(message, throwable) {
}
