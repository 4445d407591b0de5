/*
 * Groups a story model, its reviews and quotes; all three are mutable and default to null.
 */
package com.prinelix.novel.app.models

data class ShowDetailAndReviewsWrapper(var showModel: StoryModel? = null,
                                       var reviews: CommentModelWrapper? = null,
                                       var quoteModelWrapper: QuoteModelWrapper? = null)
