/*
 * Exception whose message is the given file path, plus an optional cause.
 */
package com.prinelix.novel.app.mobile.exceptions

class FolioException(filePath: String?, cause: Throwable?) : Exception(filePath, cause)
