/*
 * Static helpers that turn a QueryAutoSuggestSearchModel into JSON and back through the shared
 * AppConfig Gson, mapping null to null both ways.
 */
package com.prinelix.novel.app.mobile.persistence.converters;

import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;

import app.config.AppConfig;

public abstract class QueryAutoSuggestSearchConverter {
    public static String serialize(QueryAutoSuggestSearchModel data){
        return data == null ? null : AppConfig.INSTANCE.getGson().toJson(data);
    }

    public static QueryAutoSuggestSearchModel deserialize(String data){
        // Malformed JSON is not caught here, so the parse error reaches the caller.
        return data == null ? null : AppConfig.INSTANCE.getGson().fromJson(data,QueryAutoSuggestSearchModel.class);
    }
}
