/*
 * Describes one auto-read item parsed by Gson, with nested heading, subheading and image metadata,
 * and exposes view type 47 through ViewTypeItem. The hand-written hash codes mix the view type,
 * comic id, image URL, heading, subheading and deep link. They leave out stats, cover image, image
 * metadata, the free flag and category. The generated equality still compares every constructor
 * field.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem

data class AutoReadModel(
    @SerializedName("comic_id") var comicId: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("cover_image_url") var coverImageUrl: String? = null,
    @SerializedName("heading") var heading: Heading? = Heading(),
    @SerializedName("sub_heading") var subHeading: SubHeading? = SubHeading(),
    @SerializedName("episode_deep_link") var episodeDeepLink: String? = null,
    @SerializedName("stats") var stats: StoryStats? = StoryStats(),
    @SerializedName("img_meta") var imgMeta: ImgMeta? = ImgMeta(),
    @SerializedName("is_free_ep_avail") var isFreeEpAvail: Boolean? = null,
    @SerializedName("category_name") var category: String? = null,
    override val viewType: Int = 47
) : ViewTypeItem {

    // Hash over the view type and a subset of the fields
    override fun hashCode(): Int {
        // With viewType 47 and every other hashed field null or default, the steps give
        // 47*31=1457, then 45167, 1400177, 43405487 and 1345570097. Int multiplication wraps
        // silently if it overflows.
        var result = viewType * 31
        result = (result + (comicId?.hashCode() ?: 0)) * 31
        result = (result + (imageUrl?.hashCode() ?: 0)) * 31
        // A default Heading() hashes to 0, so it adds the same as a null heading.
        result = (result + (heading?.hashCode() ?: 0)) * 31
        result = (result + (subHeading?.hashCode() ?: 0)) * 31
        return result + (episodeDeepLink?.hashCode() ?: 0)
    }

    data class Heading(
        @SerializedName("title") var title: String? = null,
        @SerializedName("color") var color: String? = null
    ) {
        // Sum of the field hashes
        override fun hashCode(): Int {
            // Null parts count as 0, so an empty Heading or SubHeading hashes to 0.
            return listOf(title?.hashCode() ?: 0, color?.hashCode() ?: 0).sum()
        }
    }

    data class SubHeading(
        @SerializedName("title") var title: String? = null,
        @SerializedName("color") var color: String? = null
    ) {
        // Sum of the field hashes
        override fun hashCode(): Int {
            return listOf(title?.hashCode() ?: 0, color?.hashCode() ?: 0).sum()
        }
    }

    data class ImgMeta(
        @SerializedName("b_url") var bUrl: String? = null,
        @SerializedName("h") var h: Int? = null,
        @SerializedName("w") var w: Int? = null,
        @SerializedName("lh") var lh: Int? = null,
        @SerializedName("lw") var lw: Int? = null,
        @SerializedName("ext") var ext: String? = null,
        @SerializedName("cnt") var cnt: Int? = null,
    ) {
        // Sum of the field hashes
        override fun hashCode(): Int {
            // Int fields add their raw values, so h=100 and w=50 with the rest null sum to 150.
            // The Int sum wraps on overflow.
            return listOf(
                bUrl?.hashCode() ?: 0,
                h ?: 0,
                w ?: 0,
                lh ?: 0,
                lw ?: 0,
                ext?.hashCode() ?: 0,
                cnt ?: 0
            ).sum()
        }
    }

}
