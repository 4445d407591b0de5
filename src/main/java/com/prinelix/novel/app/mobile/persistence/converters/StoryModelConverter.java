/*
 * Static JSON conversion for StoryModel through the shared AppConfig Gson; deserialize returns
 * null both for null input and for any exception thrown while parsing.
 */
package com.prinelix.novel.app.mobile.persistence.converters;

import com.prinelix.novel.app.models.StoryModel;

import app.config.AppConfig;

public abstract class StoryModelConverter {
    public static String serialize(StoryModel data){
        return data == null ? null : AppConfig.INSTANCE.getGson().toJson(data);
    }

    public static StoryModel deserialize(String data){
        if(data == null){
            return null;
        }

        try {
            return AppConfig.INSTANCE.getGson().fromJson(data,StoryModel.class);
        }
        catch (Exception e){
            return null;
        }
    }
}
