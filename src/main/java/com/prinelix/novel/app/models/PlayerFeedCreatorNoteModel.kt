package com.prinelix.novel.app.models

import bd.c_2

/**
 * creatorNote is a nullable var, so it may be absent or replaced later.
 */
data class PlayerFeedCreatorNoteModel(
    @c_2("creator_note") var creatorNote: CommentModel?
): Data()
