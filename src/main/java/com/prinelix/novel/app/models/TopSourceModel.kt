package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a click or impression came from: the screen, the module on it and the entity's place in
 * it. Handed along in events and bundles, and stored as JSON by TopSourceModelConverter.
 */
data class TopSourceModel(
    @SerializedName("screen_name") var screenName: String? = null,
    @SerializedName("module_name") var moduleName: String? = null,
    @SerializedName("module_id") var moduleId: String? = null,
    @SerializedName("module_position") var modulePosition: String? = null,
    @SerializedName("entity_type") var entityType: String? = null,
    @SerializedName("entity_position") var entityPosition: String? = null,
    @SerializedName("algo_name") var algoName: String? = null,
    @SerializedName("book_id") var bookId: String? = null,
    @SerializedName("feed_category") var feedCategory: String? = null,
    @SerializedName("total_modules") var totalModules: Int = -1
) : Serializable
