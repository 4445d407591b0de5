/*
 * Wraps an optional creator_note comment as a Data subtype.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedCreatorNoteModel(
    @SerializedName("creator_note") var creatorNote: CommentModel?
): Data()
