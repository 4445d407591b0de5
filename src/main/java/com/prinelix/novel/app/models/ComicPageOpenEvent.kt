/*
 * Event carrying a book model, which can be replaced after creation, and its top source.
 */
package com.prinelix.novel.app.models

class ComicPageOpenEvent(var showModel: BookModel?, val topSource: TopSourceModel?)
