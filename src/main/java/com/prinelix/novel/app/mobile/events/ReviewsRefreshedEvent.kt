/*
 * Wraps one mutable Boolean refreshed, reassignable by any holder of the instance.
 */
package com.prinelix.novel.app.mobile.events

data class ReviewsRefreshedEvent(var refreshed: Boolean)
