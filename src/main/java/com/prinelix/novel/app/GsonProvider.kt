package com.prinelix.novel.app

import com.google.gson.Gson

/**
 * The one Gson that the app's own stores and logs serialize with.
 */
object GsonProvider {
    private val shared: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = shared
}
