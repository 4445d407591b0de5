/*
 * Wraps one hashtag string in a data class, so two instances with the same hashtag compare equal.
 */
package com.prinelix.novel.app.common.model

data class OpenHashtagComments(
    val hashtag: String
)
