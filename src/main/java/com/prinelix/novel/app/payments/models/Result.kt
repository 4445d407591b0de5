package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Each entry pairs a Data payload with its "type" label string.
 */
data class Result(
        @c_2("data")
        val data: Data,
        @c_2("type")
        val type: String
)
