package com.prinelix.novel.app.batchnetworking

import androidx.annotation.Keep
import bd.c_2

/**
 * events refers to the list it was given, so later changes to that list show here.
 */
@Keep
class LogEventModel (
    @c_2("common_fields")
    private val commonFields: CommonFields,

    @c_2("events")
    private val dataList: MutableList<Data>,

    @c_2("group")
    private val group: String,
)
