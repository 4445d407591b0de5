/*
 * Suspend GET whose URL is supplied whole on each call through @Url; the response parses as a
 * list.
 */
package app.network

import com.prinelix.novel.app.payments.models.PincodeServiceResponseWrapper

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Url

interface PincodeApi {

    @GET
    suspend fun getPincodeServices(@Url pincode: String): Response<List<PincodeServiceResponseWrapper>>

}
