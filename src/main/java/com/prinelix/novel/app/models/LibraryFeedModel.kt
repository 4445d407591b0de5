package com.prinelix.novel.app.models

import bd.c_2

/**
 * isOfllineFeed is the only property without a c_2 key. The four module fields default to empty
 * strings but stay nullable, so readers must still handle null.
 */
data class LibraryFeedModel(

		@c_2("animation_url")
		var animationUrl: String,
		@c_2("greeting_text")
		var greetingText: String,
		@c_2("status")
		var status: Int,
		@c_2("message")
		var message: String,
		@c_2("result")
		var models: List<BaseEntity<*>>,
		@c_2("next_ptr")
		var nextPtr: Int,
		var isOfllineFeed: Boolean,
		@c_2("tab_config")
		var tabConfig: List<PopularFeedTypeModel>?,
		@c_2("weekly_reading_hours")
		var weeklyReadingHours: Int,
		@c_2("popular_feed_animation")
		var popularAnimationUrl: String,
		@c_2("library_count")
		var libraryCount: Int,
		@c_2 ("lib_image_url")
		var replacementImage: String,

		@c_2("content_type_filters")
		val tabList: ArrayList<LibraryContentFilterModel>?,
		@c_2("module_name") val moduleName: String? = "",
		@c_2("module_id") val moduleId: String? = "",
		@c_2("module_position") val modulePosition: String? = "",
		@c_2("algo_name") val algoName: String? = ""

	)
