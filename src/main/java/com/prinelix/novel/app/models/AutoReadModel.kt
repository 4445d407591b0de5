package com.prinelix.novel.app.models

import bd.c_2
import com.prinelix.novel.app.common.base.ViewTypeItem

data class AutoReadModel(
    @c_2("comic_id") var comicId: String? = null,
    @c_2("image_url") var imageUrl: String? = null,
    @c_2("cover_image_url") var coverImageUrl: String? = null,
    @c_2("heading") var heading: Heading? = Heading(),
    @c_2("sub_heading") var subHeading: SubHeading? = SubHeading(),
    @c_2("episode_deep_link") var episodeDeepLink: String? = null,
    @c_2("stats") var stats: StoryStats? = StoryStats(),
    @c_2("img_meta") var imgMeta: ImgMeta? = ImgMeta(),
    @c_2("is_free_ep_avail") var isFreeEpAvail: Boolean? = null,
    @c_2("category_name") var category: String? = null,
    override val viewType: Int = 47
) : ViewTypeItem {

    // Hash over the view type and a subset of the fields
    override fun hashCode(): Int {
        // Covers only five fields, so objects differing elsewhere share a hash. All-null fields
        // with viewType 47 give 1345570097.
        var result = viewType * 31
        // Int arithmetic wraps on overflow instead of failing.
        result = (result + (comicId?.hashCode() ?: 0)) * 31
        result = (result + (imageUrl?.hashCode() ?: 0)) * 31
        result = (result + (heading?.hashCode() ?: 0)) * 31
        result = (result + (subHeading?.hashCode() ?: 0)) * 31
        return result + (episodeDeepLink?.hashCode() ?: 0)
    }

    data class Heading(
        @c_2("title") var title: String? = null,
        @c_2("color") var color: String? = null
    ) {
        // Sum of the field hashes
        override fun hashCode(): Int {
            // Order-free: swapping title and color gives the same hash, while data class equals
            // still tells them apart.
            return listOf(title?.hashCode() ?: 0, color?.hashCode() ?: 0).sum()
        }
    }

    data class SubHeading(
        @c_2("title") var title: String? = null,
        @c_2("color") var color: String? = null
    ) {
        // Sum of the field hashes
        override fun hashCode(): Int {
            return listOf(title?.hashCode() ?: 0, color?.hashCode() ?: 0).sum()
        }
    }

    data class ImgMeta(
        @c_2("b_url") var bUrl: String? = null,
        @c_2("h") var h: Int? = null,
        @c_2("w") var w: Int? = null,
        @c_2("lh") var lh: Int? = null,
        @c_2("lw") var lw: Int? = null,
        @c_2("ext") var ext: String? = null,
        @c_2("cnt") var cnt: Int? = null,
    ) {
        // Sum of the field hashes
        override fun hashCode(): Int {
            // A null number hashes like 0, and h=100,w=200 matches h=200,w=100. The sum wraps on
            // overflow.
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
