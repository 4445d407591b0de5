/*
 * Turns one polymorphic feed item into a BaseEntity by reading its "type" string, choosing a model
 * class for that type, and deserializing the item's payload into that class. The payload is taken
 * from "value", or from "data" when "value" is absent, and is wrapped together with the type
 * string. Any failure while doing this is logged, and null is returned in place of an entity.
 */
package com.prinelix.novel.app.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import logging.Logger2;

import java.lang.reflect.Type;

public class EntityTypeAdapter implements JsonDeserializer<BaseEntity> {

    /**
     * Key of the discriminator field whose string value picks the target class.
     */
    private static final String TYPE = "type";
    private static final String FREE_NOVEL_MESSAGE =
        "free_novel_message";
    private final String LOG_TAG = EntityTypeAdapter.class.getSimpleName();

    @Override
    public BaseEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {
            Class theClass = null;

            final JsonObject jsonObject = json.getAsJsonObject();
            // A missing "type" key makes get return null, and the NullPointerException that
            // follows is caught below, so the item yields null.
            final String entityType = jsonObject.get(TYPE).getAsString();

            // Read only to validate the field; the value itself is not used
            if (jsonObject.has(FREE_NOVEL_MESSAGE)) {
                // If the field holds an array or object, getAsString throws, which makes the whole
                // entity null even though its value is discarded.
                jsonObject.get(FREE_NOVEL_MESSAGE).getAsString();
            }

            // Several types share a class: "story", "show" and "onb_selection" map to StoryModel;
            // "comic_book" and "book" map to BookModel; "status" and "preview" map to
            // PromoFeedModelEntity. Any unlisted type leaves theClass null.
            switch(entityType) {
                case "story":
                    theClass = StoryModel.class;
                    break;
                case "comic_book":
                    theClass = BookModel.class;
                    break;
                case "show":
                    theClass = StoryModel.class;
                    break;
                case "user":
                    theClass = UserModel.class;
                    break;
                case "banner":
                    theClass = BannerModel.class;
                    break;
                case "topic":
                    theClass = ModuleModel.class;
                    break;
                case "radio":
                    theClass = RadioModel.class;
                    break;
                case "referral":
                    theClass = ReferralModel.class;
                    break;
                case "status":
                    theClass = PromoFeedModelEntity.class;
                    break;
                case "preview":
                    theClass = PromoFeedModelEntity.class;
                    break;
                case "pocket_top_50":
                    theClass = PocketTopBooksModel.class;
                    break;
                case "onb_selection":
                    theClass = StoryModel.class;
                    break;
                case "vid_trailer":
                    theClass = PostVideoModel.class;
                    break;
                case "premier":
                    theClass = PremierModelWrapper.class;
                    break;
                case "book":
                    theClass = BookModel.class;
                    break;
                case "bannerV2":
                    theClass = BannerModelV2.class;
                    break;
            }

            // "value" wins when both keys exist; "data" is read only when "value" is missing
            // entirely.
            JsonElement dataElement = jsonObject.get("value");
            if (dataElement == null) {
                dataElement = jsonObject.get("data");
            }
            // The bound object must extend Data to be stored here; ModuleModel, for "topic", does.
            Data data = context.deserialize(dataElement, theClass);
            return new BaseEntity(entityType, data);

        } catch (Exception e) {
            Logger2.forTag(LOG_TAG).error(e.getMessage());
        }
        return null;
    }
}
