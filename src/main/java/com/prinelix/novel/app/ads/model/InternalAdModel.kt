package com.prinelix.novel.app.ads.model

/**
 * Describes an in-app image ad by its image URL, size and optional props.
 */
data class InternalAdModel(
    val adImageUrl: String,
    val props: ImageAdProps?,
    val adSize: SizeModel,
    val playerThumbDimens: Int?
) : PfmAdModel
