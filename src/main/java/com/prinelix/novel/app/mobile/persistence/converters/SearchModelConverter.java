/*
 * Static helpers that convert a SearchModel to and from JSON with the shared AppConfig Gson,
 * mapping null to null; Gson parse errors are thrown to the caller.
 */
package com.prinelix.novel.app.mobile.persistence.converters;

import com.prinelix.novel.app.models.SearchModel;

import app.config.AppConfig;

public abstract class SearchModelConverter {
    public static String serialize(SearchModel data){
        return data == null ? null : AppConfig.INSTANCE.getGson().toJson(data);
    }

    public static SearchModel deserialize(String data){
        return data == null ? null : AppConfig.INSTANCE.getGson().fromJson(data,SearchModel.class);
    }
}
