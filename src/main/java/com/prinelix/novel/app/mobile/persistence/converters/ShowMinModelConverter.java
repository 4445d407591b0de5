/*
 * Turns ShowMinModel into JSON and back through the shared AppConfig Gson, using instance methods,
 * so callers need a converter object, unlike the static converters.
 */
package com.prinelix.novel.app.mobile.persistence.converters;

import com.prinelix.novel.app.models.ShowMinModel;

import app.config.AppConfig;

/**
 * Converts ShowMinModel objects to and from JSON.
 */
public final class ShowMinModelConverter {

    public final String serialize(ShowMinModel data) {
        return data == null ? null : AppConfig.INSTANCE.getGson().toJson(data);
    }

    public final ShowMinModel deserialize(String data) {
        // A null result can mean either null input or unparsable JSON, and callers cannot tell the
        // two apart.
        if (data == null) return null;

        try {
            return AppConfig.INSTANCE.getGson().fromJson(data, ShowMinModel.class);
        } catch (Exception e) {
            // Return null on unparsable input
            return null;
        }
    }
}
