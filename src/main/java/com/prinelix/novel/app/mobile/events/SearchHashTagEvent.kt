/*
 * Data class with one mutable query string, so two instances are equal when their queries match.
 */
package com.prinelix.novel.app.mobile.events

data class SearchHashTagEvent(var query: String)
