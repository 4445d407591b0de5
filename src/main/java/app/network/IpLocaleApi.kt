/*
 * Declares one suspend GET of json/, parsed into IpLocaleModel inside a Retrofit Response.
 */
package app.network

import com.prinelix.novel.app.models.IpLocaleModel

import retrofit2.Response

import retrofit2.http.GET

interface IpLocaleApi {

    @GET("json/")
    suspend fun getIpLocale(): Response<IpLocaleModel>
}
