/*
 * Models the JSON payload that Gson reads for an exit recommendation module and carries it between
 * Android components as Parcelable. The outer class holds the module's header, icon, two
 * call-to-action texts with their colors, identifiers and tracking fields, plus the list of
 * recommended books. Each book can carry tags, and each tag nests its own color set. Every type is
 * parcelized, so the whole tree travels as one Parcelable.
 */
package com.prinelix.novel.app.payments.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.BookAuthorInfo
import com.prinelix.novel.app.models.StoryStats
import kotlinx.parcelize.Parcelize

/**
 * The module_position key is kept as a String, not a number, and the min_select key fills
 * comicSelectionLimit.
 */
@Parcelize
data class ExitRecommendationData(
    @SerializedName("data")
    val books:List<ExitBookModelData>?,
    @SerializedName("header_text")
    val headerText:String?,
    @SerializedName("icon_url")
    val iconUrl:String?,
    @SerializedName("primary_cta_text")
    val primaryctaText:String?,
    @SerializedName("primary_cta_text_color")
    val primaryctaTextColor:String?,
    @SerializedName("secondary_cta_text")
    val secondaryctaText:String?,
    @SerializedName("secondary_cta_text_color")
    val secondaryctaTextColor:String?,
    @SerializedName("module_name")
    val moduleName:String?,
    @SerializedName("module_id")
    val moduleId:String?,
    @SerializedName("module_position")
    val modulePosition:String?,
    @SerializedName("ad_deep_link")
    val adDeeplink:String?,
    @SerializedName("algo_name")
    val algoName:String? = "",
    @SerializedName("min_select")
    val comicSelectionLimit:Int? = 0,
    @SerializedName("tag_url")
    val tagUrl:String?,
    @SerializedName("screen_title")
    val screenTitle:String?

):Parcelable{
    /**
     * Alternate JSON names let one class read both book and comic payloads, for example comic_id
     * into bookId, comic_title into bookTitle, creator_info into authorInfo and first_ep_id into
     * firstChapterId. The type, preferenceType and entityType fields are vars, so callers can
     * change them after parsing, and parcelling then writes the changed values.
     */
    @Parcelize
    data class ExitBookModelData(
        @SerializedName(value = "book_id", alternate = ["comic_id"])
        val bookId:String?,
        @SerializedName("description")
        val bookDesc:String?,
        @SerializedName("category_name")
        val categoryName:String?,
        @SerializedName(value = "first_chapter_id", alternate = ["first_ep_id"])
        val firstChapterId:String?,
        @SerializedName("type")
        var type:String? = null,
        @SerializedName("preference_type")
        var preferenceType:String? = null,
        @SerializedName(value = "book_title", alternate = ["comic_title"])
        val bookTitle:String?,
        @SerializedName(value = "image_url")
        val imageUrl:String?,
        @SerializedName("entity_type")
        var entityType:String?,
        @SerializedName("language")
        val language:String?,
        @SerializedName("selected")
        val selectedByDefault: Boolean = false,
        @SerializedName(value = "author_info", alternate = ["creator_info"])
        val authorInfo: BookAuthorInfo?,
        @SerializedName("artist_info")
        val artistInfo: BookAuthorInfo?,
        @SerializedName("stats")
        val stats: StoryStats?,
        @SerializedName("views")
        val views: Long?,
        @SerializedName("rating")
        val ratings: Double?,
        @SerializedName("book_tag")
        val bookTag: List<BookTag>?,
        @SerializedName("engage_image_url")
        val engageImageUrl:String?,
        @SerializedName("img_tag")
        val imgTag:String?,

        ):Parcelable{
        // A tag's label text is paired with its own color set.
        @Parcelize
        data class BookTag(
            @SerializedName("color")
            val color: Color,
            @SerializedName("text")
            val text: String,
        ):Parcelable{
            /**
             * All three colors stay raw strings, so turning them into usable colors is left to
             * whoever reads them.
             */
            @Parcelize
            data class Color(
                @SerializedName("background_color")
                val backgroundColor: String,
                @SerializedName("border_color")
                val borderColor: String,
                @SerializedName("text_color")
                val textColor: String
            ):Parcelable
        }
    }
}
