/*
 * Declares an OAuth token exchange and a user-info fetch as Retrofit Calls, which the caller
 * executes or enqueues. The token request is form-encoded with grant_type, client_id, code and a
 * PKCE code_verifier. User info takes the full Authorization header value.
 */
package app.network

import com.prinelix.novel.app.models.OAuthAccessTokenResponse
import com.prinelix.novel.app.models.TrueCallerProfileResponse

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TrueCallerAuthApi {
    @GET("userinfo")
    fun fetchUserInfo(@Header("Authorization") bearerToken: String): Call<TrueCallerProfileResponse?>

    @FormUrlEncoded
    @POST("token")
    fun fetchAccessToken(
        @Field("grant_type") grantType: String, @Field(
            "client_id"
        ) clientId: String, @Field("code") authCode: String,
        @Field("code_verifier") codeVerifier: String
    ): Call<OAuthAccessTokenResponse?>
}
