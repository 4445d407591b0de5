package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.ChapterModel

/**
 * Holds a nullable chapter list and two URL strings, and only nextUrl defaults to null.
 */
data class NotifyChangesEpisodesAdapterEvent(
    val listOfChapters: List<ChapterModel>?,
    var nextUrl: String? = null,
    var prevUrl: String?
)
