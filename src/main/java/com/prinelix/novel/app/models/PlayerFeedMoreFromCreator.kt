package com.prinelix.novel.app.models

import bd.c_2

/**
 * creatorDetail is a var and can be replaced after construction; headerTitle may be null.
 */
data class PlayerFeedMoreFromCreator(
    @c_2("creator_details")
    var creatorDetail: UserModel,
    @c_2("header_title")
    val headerTitle: String?
) : Data()
