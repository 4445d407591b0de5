package com.prinelix.novel.app.models

import bd.c_2

/**
 * Both show infos, state and ad shows are nullable; callers must handle their absence.
 */
data class OnboardingCategoriesModelWrapper(
    @c_2("status")
    val status: Int,
    @c_2("result")
    val result: List<OnboardingCategoryModel>,
    @c_2("activated_show_info")
    val activatedShow: ShowLikeModelEntity?,
    @c_2("non_activated_show_info")
    val nonActivatedShow: ShowLikeModelEntity?,
    @c_2("intra_onb_done")
    val isIntraOnboardingDone: Boolean,
    @c_2("state")
    val flowState: String?,
    @c_2("ad_shows")
    val addShows : List<ShowLikeModelEntity>?
)
