/*
 * List row holding an episode's nullable, reassignable top-comment list under view type 34.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class CommentUIModel (

    var topCommentModel: List<TopCommentModel>?,
    val episodeId: String,
    override val viewType: Int = 34

) : ViewTypeItem
