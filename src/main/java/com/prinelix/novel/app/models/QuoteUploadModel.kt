package com.prinelix.novel.app.models

import bd.c_2

/**
 * All three fields are non-null Strings, so each must be supplied when constructing.
 */
data class QuoteUploadModel(
    @c_2("created_by")
    var createdBy: String,

    @c_2("show_id")
    var showId: String,

    @c_2("content_url")
    var contentUrl: String,

    )
