/*
 * @JvmOverloads gives Java callers a URL-only constructor that leaves the title null.
 */
package com.prinelix.novel.app.wallet.event

data class OpenWebViewEvent @JvmOverloads constructor(
    val url: String,
    val title: String? = null
)
