package com.prinelix.novel.app.models

/**
 * Represents a wrapper class for network responses
 */
sealed class NetworkResponse<out R> {

    /**
     * Represents a successful network response that contains a single [result]
     */
    data class Success<out R>(val result: R) : NetworkResponse<R>()

    /**
     * Represents a failed network response with an optional error code, message and exception
     */
    data class Failure(
        val errorCode: Int? = null,
        val errorMsg: String? = null,
        val exception: Exception? = null
    ) :
        NetworkResponse<Nothing>()
}
