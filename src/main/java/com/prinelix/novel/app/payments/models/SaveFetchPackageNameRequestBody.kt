package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Keys here are camelCase "packageName" and "uId", unlike the snake_case models.
 */
data class SaveFetchPackageNameRequestBody(
        @c_2("packageName")
        val packageName: String,
        @c_2("uId")
        val uId: String
)
