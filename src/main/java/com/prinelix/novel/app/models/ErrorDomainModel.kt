/*
 * Error code, status and message, each nullable.
 */
package com.prinelix.novel.app.models

data class ErrorDomainModel(
    val code: String?,
    val status: Int?,
    val message: String?
)
