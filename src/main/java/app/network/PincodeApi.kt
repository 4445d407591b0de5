package app.network

import com.prinelix.novel.app.payments.models.PincodeServiceResponseWrapper

import f00.Response

import h00.GET
import h00.Url

/**
 * Each call supplies the full request URL; no base-URL path is added.
 */
interface PincodeApi {

    @GET
    suspend fun getPincodeServices(@Url pincode: String): Response<List<PincodeServiceResponseWrapper>>

}
