package com.prinelix.novel.app.models

import bd.c_2

/**
 * Lets banners, which are not Data, travel as one Data item; the list may be empty.
 */
data class PlayerFeedBannerModelWrapper(
    @c_2("banners") var models: List<PlayerFeedBannerModel>
): Data()
