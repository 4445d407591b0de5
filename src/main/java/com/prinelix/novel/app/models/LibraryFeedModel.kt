package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * isOfllineFeed is the only property without a SerializedName key. The four module fields default to empty
 * strings but stay nullable, so readers must still handle null.
 */
data class LibraryFeedModel(

		@SerializedName("animation_url")
		var animationUrl: String,
		@SerializedName("greeting_text")
		var greetingText: String,
		@SerializedName("status")
		var status: Int,
		@SerializedName("message")
		var message: String,
		@SerializedName("result")
		var models: List<BaseEntity<*>>,
		@SerializedName("next_ptr")
		var nextPtr: Int,
		var isOfllineFeed: Boolean,
		@SerializedName("tab_config")
		var tabConfig: List<PopularFeedTypeModel>?,
		@SerializedName("weekly_reading_hours")
		var weeklyReadingHours: Int,
		@SerializedName("popular_feed_animation")
		var popularAnimationUrl: String,
		@SerializedName("library_count")
		var libraryCount: Int,
		@SerializedName ("lib_image_url")
		var replacementImage: String,

		@SerializedName("content_type_filters")
		val tabList: ArrayList<LibraryContentFilterModel>?,
		@SerializedName("module_name") val moduleName: String? = "",
		@SerializedName("module_id") val moduleId: String? = "",
		@SerializedName("module_position") val modulePosition: String? = "",
		@SerializedName("algo_name") val algoName: String? = ""

	)
