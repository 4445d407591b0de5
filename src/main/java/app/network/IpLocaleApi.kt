package app.network

import com.prinelix.novel.app.models.IpLocaleModel

import f00.Response

import h00.GET

interface IpLocaleApi {

    /**
     * Relative path with trailing slash, resolved against the client's base URL.
     */
    @GET("json/")
    suspend fun getIpLocale(): Response<IpLocaleModel>
}
