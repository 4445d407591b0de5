package com.prinelix.novel.app

import com.google.gson.Gson

/**
 * The one Gson that the app's own stores and logs serialize with: the network's, with its type
 * adapters, so that what a store saves reads back as the same models.
 */
object GsonProvider {
    private val shared: Gson by lazy { app.network.HttpClientProvider.getGson() }

    @JvmStatic
    fun getGson(): Gson = shared
}
