package com.prinelix.novel.app.models

/**
 * No default, so this flag must always be passed in explicitly.
 */
data class UserExperimentsModel(
    @bd.c_2(value = "trailer_exp_enabled")
    val trailerExperimentEnabled: Boolean
)
