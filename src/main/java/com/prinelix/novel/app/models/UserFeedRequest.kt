/*
 * Holds optional feed request parameters; only pageSize has a non-null default, 10.
 */
package com.prinelix.novel.app.models

data class UserFeedRequest (
    val apiType: String? = null,
    val language: String? = null,
    val category: String? = null,
    val pageNo: Int? = null,
    val pageSize: Int? = 10
)
