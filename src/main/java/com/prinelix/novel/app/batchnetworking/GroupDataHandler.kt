package com.prinelix.novel.app.batchnetworking

import app.batch.events.FlushPolicy
import app.batch.events.GroupFlushPolicy
import app.network.ApiCallUtils
import app.network.ApiService
import app.network.ApiUrlBuilder
import app.network.HttpClientProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import timber.log.Timber

/**
 * Base handler of a batch group: serializes its events and sends them over the network
 */
abstract class GroupDataHandler(
    val groupId: String,
    private val url: String,
    transport: FlushPolicy?,
    val priority: Int
) {
    // Current flush policy for batching decisions
    var transport: FlushPolicy = transport ?: GroupFlushPolicy()
        /**
         * A null policy passed to the constructor is replaced by a new GroupFlushPolicy, so this
         * property is never null; only this class can reassign it.
         */
        private set

    var timeout: Int = 6000
        private set

    var attempts: Int = 0
        private set

    companion object

    // Factory method to generate log event model for transmission
    protected abstract fun buildLogEvents(list: ArrayList<*>?): LogEventModel

    // Serializes a batch to a byte array
    abstract fun encode(batch: Any): ByteArray

    // Deserializes bytes into a batch object
    @Throws(JSONException::class)
    abstract fun decode(bytes: ByteArray): Any

    // Dispatch logged events through network infrastructure
    fun sendBatch(
        list: ArrayList<*>?,
        listener: BatchGroup.BatchSuccessListener,
        errorListener: BatchGroup.BatchErrorListener
    ) {
        val apiService = HttpClientProvider.getInstance()
            .createRetrofitWithBaseUrl(
                ApiUrlBuilder.createBaseUriBuilder().toString())
            .create(ApiService::class.java)

        // The list may be null; how that is handled is up to the subclass's buildLogEvents.
        val call = apiService.postLogEvent(
            url,
            buildLogEvents(list)
        )

        FirebaseCrashlytics.getInstance()
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            // Only exceptions thrown while enqueuing reach the catch blocks below; failures
            // delivered through the callback go to errorListener instead.
            ApiCallUtils.enqueueWithRetry(call, 3, object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    listener.onSuccess(response)
                }
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    errorListener.onError(t)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag("GroupDataHandler").d("exception while pushing data ${e.message}")
        } catch (e: Throwable) {
            e.printStackTrace()
            crashlytics.recordException(e)
        }
    }
}
