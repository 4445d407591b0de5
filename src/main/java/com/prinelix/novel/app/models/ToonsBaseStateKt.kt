/*
 * Gets a message from a Failure: only ServerError gives its error's message, and every other
 * failure gives null.
 */
@file:JvmName("ToonsBaseStateKt")

package com.prinelix.novel.app.models

fun ToonsBaseState.Failure.getErrorMessage(): String? {
    return when (val currentState = this) {
        is ToonsBaseState.Failure.ServerError -> currentState?.error?.message
        else ->  null
    }
}
