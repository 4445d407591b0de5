package com.prinelix.novel.app.models

import bd.c_2

/**
 * result defaults to an empty list; status and message default to null.
 */
data class LaunchConfigModelWrapper(

    @c_2("result")
    var result: List<LaunchConfigModel> = listOf(),

    @c_2("status")
    var status: Int? = null,

    @c_2("message")
    var message: String? = null
)
