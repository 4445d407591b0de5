/*
 * Declares payment gateway calls as Retrofit suspend functions. Every method is a POST that sends
 * mid and orderId as query parameters and a typed request wrapper as the body. Each returns a
 * Retrofit Response, so the caller reads the HTTP status and error body itself. Five methods share
 * the processTransaction path and differ only in their body and response types, so the body alone
 * tells the server the payment mode. ApiInterceptor skips auth headers and the AppsFlyer id only
 * for URLs containing processTransaction, so the remaining paths here do not match that exclusion.
 */
package app.network

import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmSendOTPRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmSendOTPResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateOTPResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateVPAResponseWrapper

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PaytmApi {

    /**
     * Net-banking payment, on the same path as the four methods below and told apart only by its
     * wrapper types.
     */
    @POST("theia/api/v1/processTransaction")
    suspend fun processNetBankingTransaction(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmProcessTransactionNetBankingRequestWrapper,
    ): Response<PaytmProcessTransactionNetBankingResponseWrapper>

    /**
     * UPI payment, with its own request and response wrapper pair.
     */
    @POST("theia/api/v1/processTransaction")
    suspend fun processUpiTransaction(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmProcessTransactionUPIRequestWrapper,
    ): Response<PaytmProcessTransactionUPIResponseWrapper>

    /**
     * UPI collect variant; as a separate method, its response deserializes into its own wrapper
     * type.
     */
    @POST("theia/api/v1/processTransaction")
    suspend fun processUpiCollectTransaction(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmProcessTransactionUPICollectRequestWrapper,
    ): Response<PaytmProcessTransactionUPICollectResponseWrapper>

    /**
     * Card payment on the shared processTransaction path.
     */
    @POST("theia/api/v1/processTransaction")
    suspend fun processCardTransaction(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmProcessTransactionCardRequestWrapper,
    ): Response<PaytmProcessTransactionCardResponseWrapper>

    /**
     * Wallet payment on the shared processTransaction path.
     */
    @POST("theia/api/v1/processTransaction")
    suspend fun processWalletTransaction(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmProcessTransactionWalletRequestWrapper,
    ): Response<PaytmProcessTransactionWalletResponseWrapper>

    /**
     * This relative path has no leading slash, so Retrofit appends it to the base URL's path.
     */
    @POST("fetchBinDetail")
    suspend fun fetchBinDetails(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmFetchBINDetailsRequestWrapper,
    ): Response<PaytmFetchBINDetailsResponseWrapper>

    /**
     * Balance lookup, keyed by the same mid and orderId pair as the payment calls.
     */
    @POST("userAsset/fetchBalanceInfo")
    suspend fun fetchBalance(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmFetchBalanceRequestWrapper,
    ): Response<PaytmFetchBalanceResponseWrapper>

    @POST("login/sendOtp")
    suspend fun sendOtp(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmSendOTPRequestWrapper,
    ): Response<PaytmSendOTPResponseWrapper>


    /**
     * Uses a separate wrapper pair from sendOtp; nothing here links the two calls or holds state
     * between them.
     */
    @POST("login/validateOtp")
    suspend fun validateOtp(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmValidateOTPRequestWrapper,
    ): Response<PaytmValidateOTPResponseWrapper>

    /**
     * This path shares the theia/api/v1 prefix with processTransaction but does not contain that
     * word, so the interceptor's exclusion does not apply to it.
     */
    @POST("theia/api/v1/vpa/validate")
    suspend fun validateVpa(
        @Query("mid")mid: String,
        @Query("orderId")orderId: String,
        @Body request: PaytmValidateVPARequestWrapper,
    ): Response<PaytmValidateVPAResponseWrapper>
}
