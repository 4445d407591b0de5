/*
 * Gson type token for deserializing a list of PopularFeedTypeModelByLanguage.
 */
package com.prinelix.novel.app.mobile.ui

import com.google.gson.reflect.TypeToken
import com.prinelix.novel.app.models.PopularFeedTypeModelByLanguage

class FeedAllLanguagesTypeToken           : TypeToken<List<PopularFeedTypeModelByLanguage>>() {

}
