package app.network

import com.prinelix.novel.app.models.OAuthAccessTokenResponse
import com.prinelix.novel.app.models.TrueCallerProfileResponse

import f00.Call

import h00.Field
import h00.FormUrlEncoded
import h00.GET
import h00.Header
import h00.POST

interface TrueCallerAuthApi {
    /**
     * The token goes into Authorization unchanged, so the caller supplies any prefix.
     */
    @GET("userinfo")
    fun fetchUserInfo(@Header("Authorization") bearerToken: String): Call<TrueCallerProfileResponse?>

    /**
     * Sent form-encoded. Returns a Call for the caller to execute.
     */
    @FormUrlEncoded
    @POST("token")
    fun fetchAccessToken(
        @Field("grant_type") grantType: String, @Field(
            "client_id"
        ) clientId: String, @Field("code") authCode: String,
        @Field("code_verifier") codeVerifier: String
    ): Call<OAuthAccessTokenResponse?>
}
