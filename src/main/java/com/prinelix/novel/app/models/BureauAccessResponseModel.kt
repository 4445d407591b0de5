package com.prinelix.novel.app.models

import bd.c_2

/**
 * status is a non-null Int, so a missing value cannot be represented as null.
 */
data class BureauAccessResponseModel(
    @c_2("status")
    val status: Int
)
