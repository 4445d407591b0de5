/*
 * Carries the post to remove and the list position it held.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BasePostModel

data class ActionRemoveItemFromUpdates(val item: BasePostModel<*>, val position: Int)
