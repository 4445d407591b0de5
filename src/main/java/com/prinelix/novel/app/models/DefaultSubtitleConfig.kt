package com.prinelix.novel.app.models

import bd.c_2

/**
 * Both fields default to null and are set independently, so either may be absent.
 */
data class DefaultSubtitleConfig(
    @c_2("lang") val lang: String? = null,
    @c_2("lang_id") val langId: Int? = null,
)
