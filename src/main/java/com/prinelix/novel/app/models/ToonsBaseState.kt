/*
 * Models a request result as Loading, as Success with data and an optional message, or as one of
 * three Failure kinds; covariant T lets Nothing-typed states fit any ToonsBaseState<T>.
 */
package com.prinelix.novel.app.models

sealed class ToonsBaseState<out T> {
    data object Loading : ToonsBaseState<Nothing>()
    data class Success<out T>(val data: T, val successMessage: String? = null) : ToonsBaseState<T>()
    sealed class Failure : ToonsBaseState<Nothing>() {
        data class ServerError(val error: ErrorDomainModel? = null, val errorCode: Int? = null) : Failure()
        data object EmptyResponse : Failure()
        data class UnknownError(val errorCode: Int? = null, val errorMsg: String? = null, val exception: Throwable? = null) : Failure()
    }
}
