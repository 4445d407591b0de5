package com.prinelix.novel.app.models

import bd.c_2

/**
 * supported is a non-null Boolean, so there is no third "unknown" state.
 */
data class BureauDiscoverResponseModel(
    @c_2("supported")
    val supported: Boolean
)
