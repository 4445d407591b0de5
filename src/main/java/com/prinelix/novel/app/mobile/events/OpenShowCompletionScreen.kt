/*
 * Pairs a nullable story model with a float rating, both reassignable.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class OpenShowCompletionScreen(var showModel: StoryModel?, var rating: Float)
