/*
 * Gson-mapped library header response: a status code plus a list of Result modules. Each Result
 * pairs a layout type, orientation and view size with a list of banner Entity tiles, and each tile
 * carries an image, a click URL and a show id and title.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class LibraryHeaderModel(@SerializedName("result") val result: ArrayList<Result>,
                              @SerializedName("status") val status: Int) {
    data class LayoutInfo(@SerializedName("orientation") val orientation: String,
                          @SerializedName("view_size") val viewSize: Int)

    /**
     * Each Entity is one tile. bannerHexColor is optional and defaults to an empty string when an
     * Entity is built in Kotlin without it.
     */
    data class Entity(@SerializedName("image_url") val imageUrl: String,
                      @SerializedName("on_click_url") val onClickUrl: String,
                      @SerializedName("show_id") val showId: String,
                      @SerializedName("show_title") val showTitle: String,
                      @SerializedName("banner_hex_color") val bannerHexColor: String? = "")

    // layoutInfo uses the top-level LayoutInfo model, not the nested one
    data class Result(@SerializedName("entities") val entities: ArrayList<Entity>? = ArrayList(0),
                      @SerializedName("layout_info") val layoutInfo: com.prinelix.novel.app.models.LayoutInfo,
                      @SerializedName("type") val type: String,
                      @SerializedName("module_name") val moduleName: String?)
}
