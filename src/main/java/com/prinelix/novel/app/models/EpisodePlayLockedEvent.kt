/*
 * Carries a possibly null ChapterModel for a locked episode play.
 */
package com.prinelix.novel.app.models

data class EpisodePlayLockedEvent(val chapterModel: ChapterModel?)
