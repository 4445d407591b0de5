package com.prinelix.novel.app.models

import bd.c_2

/**
 * All three fields are non-null strings with no default values.
 */
data class OnboardingCategoryModel(
    @c_2("module_id")
    val moduleId: String,
    @c_2("title")
    val title: String,
    @c_2("image_url")
    val imageUrl: String,
)
