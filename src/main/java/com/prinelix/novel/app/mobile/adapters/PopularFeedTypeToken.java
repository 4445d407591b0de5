/*
 * Captures the generic type List of PopularFeedTypeModelByLanguage so Gson can parse a JSON array
 * into that list.
 */
package com.prinelix.novel.app.mobile.adapters;

import com.google.gson.reflect.TypeToken;
import com.prinelix.novel.app.models.PopularFeedTypeModelByLanguage;

import java.util.List;

class PopularFeedTypeToken extends TypeToken<List<PopularFeedTypeModelByLanguage>> {
    PopularFeedTypeToken(WidgetAdapter widgetAdapter) {
    }
}
