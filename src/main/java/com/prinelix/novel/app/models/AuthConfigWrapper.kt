package com.prinelix.novel.app.models

import bd.c_2

/**
 * The config is declared non-null, so Kotlin code reads authConfigModel without null checks.
 */
data class AuthConfigWrapper(
    @c_2("config")
    val authConfigModel: AuthConfigModel
)
