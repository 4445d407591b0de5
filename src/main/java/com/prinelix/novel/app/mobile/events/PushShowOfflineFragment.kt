/*
 * Bundles a ShowMinModel with a TopSourceModel into one mutable data object that compares by
 * value.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.ShowMinModel
import com.prinelix.novel.app.models.TopSourceModel

data class PushShowOfflineFragment(
    var model: ShowMinModel,
    var topSourceModel: TopSourceModel
)
