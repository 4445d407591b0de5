/*
 * Event bundling a book, its top source, optional deep-link data and a direct-play flag that
 * defaults to false.
 */
package com.prinelix.novel.app.models

data class ComicDirectPlayEvent @JvmOverloads constructor(val comicModel : BookModel?, val topSourceModel: TopSourceModel?, val deepLinkDataModel: DeeplinkDataModel? = null, val directPlay: Boolean? = false)
