package com.prinelix.novel.app.mobile.adapters

/**
 * First visible positions of the subscription lists, kept across recreation of their views.
 */
object SubscriptionListScrollState {
    var subscriptionScrollPosition = 0
    var recommendedScrollPosition = 0
}
