package com.prinelix.novel.app.models

import bd.c_2

/**
 * show is nullable, so users of a combo must handle it being absent.
 */
data class PlayerFeedBookComboModel(
    @c_2("show") val show: StoryModel?
): Data()
