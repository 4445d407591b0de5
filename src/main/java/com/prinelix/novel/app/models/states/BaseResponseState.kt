/*
 * Models a request as loading, failure or success; out T with Nothing lets Loading and Failure
 * stand for any BaseResponseState<T>.
 */
package com.prinelix.novel.app.models.states

import com.prinelix.novel.app.models.NetworkResponse

sealed class BaseResponseState<out T> {
    data object Loading : BaseResponseState<Nothing>()

    data class Failure(
        val errorCode: Int? = null,
        val errorMsg: String? = null,
        val exception: Exception? = null
    ) : BaseResponseState<Nothing>()

    data class Success<T>(val data: T) : BaseResponseState<T>()

    companion object {
        /**
         * Copies the network failure's code, message and exception unchanged.
         */
        fun getFailureState(response: NetworkResponse.Failure): Failure {
            return Failure(response.errorCode, response.errorMsg, response.exception)
        }
    }
}
