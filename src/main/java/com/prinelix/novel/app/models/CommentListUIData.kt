/*
 * Bundles comments for display with a smooth-scroll position that defaults to -1.
 */
package com.prinelix.novel.app.models

import java.util.ArrayList

data class CommentListUIData(
    val comments : ArrayList<CommentModel>,
    val smoothScrollPosition: Int = -1
)
