package com.prinelix.novel.app.mobile.adapters

/**
 * The profile screen's handler for its updates list, handed through ProfileTabsAdapter to
 * CommentReviewsAdapter; neither calls anything on it.
 */
interface UpdatesAdapterActions
