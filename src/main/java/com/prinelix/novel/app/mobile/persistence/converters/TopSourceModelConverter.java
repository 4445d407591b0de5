/*
 * Turns TopSourceModel into JSON and back through the shared AppConfig Gson, using instance
 * methods, so callers need a converter object, unlike the static converters.
 */
package com.prinelix.novel.app.mobile.persistence.converters;

import com.prinelix.novel.app.models.TopSourceModel;

import app.config.AppConfig;

/**
 * Converts TopSourceModel objects to and from JSON.
 */
public final class TopSourceModelConverter {

    public final String serialize(TopSourceModel data) {
        return data == null ? null : AppConfig.INSTANCE.getGson().toJson(data);
    }

    public final TopSourceModel deserialize(String data) {
        // A null result can mean either null input or unparsable JSON, and callers cannot tell the
        // two apart.
        if (data == null) return null;

        try {
            return AppConfig.INSTANCE.getGson().fromJson(data, TopSourceModel.class);
        } catch (Exception e) {
            // Return null on unparsable input
            return null;
        }
    }
}
