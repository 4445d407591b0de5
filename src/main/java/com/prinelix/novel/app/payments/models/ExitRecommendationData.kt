package com.prinelix.novel.app.payments.models

import android.os.Parcelable
import bd.c_2
import com.prinelix.novel.app.models.BookAuthorInfo
import com.prinelix.novel.app.models.StoryStats
import kotlinx.parcelize.Parcelize

/**
 * algoName and comicSelectionLimit fall back to an empty string and 0 only when a Kotlin caller
 * leaves them out. Every other parameter must be passed, even when null.
 */
@Parcelize
data class ExitRecommendationData(
    @c_2("data")
    val books:List<ExitBookModelData>?,
    @c_2("header_text")
    val headerText:String?,
    @c_2("icon_url")
    val iconUrl:String?,
    @c_2("primary_cta_text")
    val primaryctaText:String?,
    @c_2("primary_cta_text_color")
    val primaryctaTextColor:String?,
    @c_2("secondary_cta_text")
    val secondaryctaText:String?,
    @c_2("secondary_cta_text_color")
    val secondaryctaTextColor:String?,
    @c_2("module_name")
    val moduleName:String?,
    @c_2("module_id")
    val moduleId:String?,
    @c_2("module_position")
    val modulePosition:String?,
    @c_2("ad_deep_link")
    val adDeeplink:String?,
    @c_2("algo_name")
    val algoName:String? = "",
    @c_2("min_select")
    val comicSelectionLimit:Int? = 0,
    @c_2("tag_url")
    val tagUrl:String?,
    @c_2("screen_title")
    val screenTitle:String?

):Parcelable{
    /**
     * type, preferenceType and entityType are var, and a data class counts them in equals and
     * hashCode. Changing one after the object is stored in a hash-based set or map changes its
     * hash. Parcelize needs every property type here to be Parcelable or otherwise supported.
     */
    @Parcelize
    data class ExitBookModelData(
        @c_2(value = "book_id", alternate = ["comic_id"])
        val bookId:String?,
        @c_2("description")
        val bookDesc:String?,
        @c_2("category_name")
        val categoryName:String?,
        @c_2(value = "first_chapter_id", alternate = ["first_ep_id"])
        val firstChapterId:String?,
        @c_2("type")
        var type:String? = null,
        @c_2("preference_type")
        var preferenceType:String? = null,
        @c_2(value = "book_title", alternate = ["comic_title"])
        val bookTitle:String?,
        @c_2(value = "image_url")
        val imageUrl:String?,
        @c_2("entity_type")
        var entityType:String?,
        @c_2("language")
        val language:String?,
        @c_2("selected")
        val selectedByDefault: Boolean = false,
        @c_2(value = "author_info", alternate = ["creator_info"])
        val authorInfo: BookAuthorInfo?,
        @c_2("artist_info")
        val artistInfo: BookAuthorInfo?,
        @c_2("stats")
        val stats: StoryStats?,
        @c_2("views")
        val views: Long?,
        @c_2("rating")
        val ratings: Double?,
        @c_2("book_tag")
        val bookTag: List<BookTag>?,
        @c_2("engage_image_url")
        val engageImageUrl:String?,
        @c_2("img_tag")
        val imgTag:String?,

        ):Parcelable{
        /**
         * Unlike the enclosing classes, color and text are non-null, so every BookTag holds both.
         */
        @Parcelize
        data class BookTag(
            @c_2("color")
            val color: Color,
            @c_2("text")
            val text: String,
        ):Parcelable{
            /**
             * All three colours are required strings.
             */
            @Parcelize
            data class Color(
                @c_2("background_color")
                val backgroundColor: String,
                @c_2("border_color")
                val borderColor: String,
                @c_2("text_color")
                val textColor: String
            ):Parcelable
        }
    }
}
