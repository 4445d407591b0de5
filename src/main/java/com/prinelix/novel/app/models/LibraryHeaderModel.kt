package com.prinelix.novel.app.models

import json.JsonKey

data class LibraryHeaderModel(@JsonKey("result") val result: ArrayList<Result>,
                              @JsonKey("status") val status: Int) {
    data class LayoutInfo(@JsonKey("orientation") val orientation: String,
                          @JsonKey("view_size") val viewSize: Int)

    /**
     * bannerHexColor defaults to an empty string but may also be null, so readers must treat both
     * as absent.
     */
    data class Entity(@JsonKey("image_url") val imageUrl: String,
                      @JsonKey("on_click_url") val onClickUrl: String,
                      @JsonKey("show_id") val showId: String,
                      @JsonKey("show_title") val showTitle: String,
                      @JsonKey("banner_hex_color") val bannerHexColor: String? = "")

    // layoutInfo uses the top-level LayoutInfo model, not the nested one
    data class Result(@JsonKey("entities") val entities: ArrayList<Entity>? = ArrayList(0),
                      @JsonKey("layout_info") val layoutInfo: com.prinelix.novel.app.models.LayoutInfo,
                      @JsonKey("type") val type: String,
                      @JsonKey("module_name") val moduleName: String?)
}
