/*
 * Holds the entities list of a home feed response parsed by Gson; the list may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class HomeFeedCreatorModelWrapper(
    @SerializedName("entities")
    var listOfEntities: List<BaseEntity<*>>?
) : Data()
