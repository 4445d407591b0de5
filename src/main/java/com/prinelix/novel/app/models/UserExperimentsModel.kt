/*
 * Holds one flag that says whether the trailer experiment is enabled.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class UserExperimentsModel(
    @SerializedName(value = "trailer_exp_enabled")
    val trailerExperimentEnabled: Boolean
)
