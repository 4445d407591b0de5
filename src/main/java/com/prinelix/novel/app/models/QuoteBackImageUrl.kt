package com.prinelix.novel.app.models

import bd.c_2

/**
 * result defaults to an empty list, so it is non-null unless set otherwise.
 */
data class QuoteBackImageUrl(
    @c_2("status")
    var status : Int? = null,
    @c_2("message")
    var message : String? = null,
    @c_2("result")
    var result : ArrayList<Result> = arrayListOf(),
)
