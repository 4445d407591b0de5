/*
 * Pairs an optional story with an optional completion string, both nullable.
 */
package com.prinelix.novel.app.models

data class TempModel1(val story: StoryModel?, val completion: String?)
